/*
 * Renders the details area under a video player: title, a date-and-tag line, description, optional
 * bet banners and a comment preview. VideoInformationSection builds a scrolling column from a
 * nullable video object, showing empty strings when fields are missing, and hands the date and
 * tags to DateAndTagRow. Tapping a tag chip opens the headline screen for that tag, replacing a
 * tagged headline entry already on the back stack rather than adding another. Banner and comment
 * taps go back to the caller through callbacks.
 */
package io.vole.sportz.presentation.livevideoplayer.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.vole.sportz.domain.model.Comment
import io.vole.sportz.domain.model.IStat
import io.vole.sportz.domain.model.adserver.BannerItem
import io.vole.sportz.domain.model.vod.StaticVideoObject
import io.vole.sportz.domain.model.vod.VideoTagObject
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.replaceSlashesWithSpaces
import io.vole.sportz.extension.tagBackground
import io.vole.sportz.extension.toDateString
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.extension.toFormattedVoiceNoteCount
import io.vole.sportz.presentation.components.comments.LiveVideoComments
import io.vole.sportz.presentation.headline.components.navigateToHeadlineScreen
import io.vole.sportz.presentation.matchdetail.components.BetBanner
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.liveStreamDescriptionText
import io.vole.sportz.ui.theme.liveStreamHeaderText
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space5
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun VideoInformationSection(
    modifier: Modifier,
    navController: NavController,
    `object`: StaticVideoObject?,
    list: List<BannerItem>?,
    commentHistory: SnapshotStateList<Comment>,
    stat: IStat?,
    onClickBanner: (BannerItem) -> Unit,
    onClickComment: () -> Unit
) {
    // This spacer sits outside the Column, so it is laid out by whatever parent the caller puts
    // this composable in.
    Spacer(modifier = Modifier.height(XXSpace))
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            `object`?.title ?: "",
            color = MaterialTheme.colors.primaryText(),
            style = liveStreamHeaderText
        )
        Spacer(modifier = Modifier.height(3.dp))
        // The activation time is converted to Int before formatting; a null object or time gives
        // "", which DateAndTagRow uses to hide its separator.
        DateAndTagRow(
            `object`?.activationTime?.toInt()?.toDateString() ?: "",
            `object`?.tags,
            navController
        )
        Spacer(modifier = Modifier.height(Space12))
        Text(
            `object`?.description ?: "",
            color = MaterialTheme.colors.primaryText(),
            style = liveStreamDescriptionText
        )
        // A null or empty list draws nothing, and banners without a banner image URL are skipped
        // along with their leading spacer.
        list?.let { betBanners ->
            if (list.isNotEmpty()){
                betBanners.forEach {
                    if (it.medias?.bannerImage?.url != null) {
                        Spacer(modifier = Modifier.height(16.toDpByScreenSize()))
                        BetBanner(
                            imageUrl = it.medias?.bannerImage?.url,
                            aspectRatio = 2.6785715f,
                            onClickBanner = {
                                onClickBanner(it)
                            }
                        )
                    }
                }
            }
        }
        // The comment preview appears only when the video has an HLS embed code; it shows the
        // first comment in commentHistory, or null when the history is empty.
        `object`?.sourceInfo?.embedCode?.HLS?.let {
            LiveVideoComments(
                modifier = Modifier,
                comment = commentHistory.firstOrNull(),
                commentCount = stat?.comment.toFormattedVoiceNoteCount(),
                onClickComment = {onClickComment()}
            )
        }
    }
}
/**
 * Shows the date, a "|" separator and a horizontally scrolling row of tappable tag chips.
 */
@Composable
fun DateAndTagRow(dateText: String, list: List<VideoTagObject>?, navController: NavController) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            dateText,
            color = MaterialTheme.colors.primaryText(),
            style = liveStreamDescriptionText
        )
        Spacer(modifier = Modifier.width(Space5))
        // Only the separator depends on the date; both Space5 spacers are always drawn, so an
        // empty date still leaves a gap before the tags.
        if (dateText != "") Text(
            "|",
            color = MaterialTheme.colors.primaryText(),
            style = liveStreamDescriptionText
        )
        Spacer(modifier = Modifier.width(Space5))
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top
        ) {
            list?.forEach {
                // Tags with a null or empty name get no chip, but the spacer after them is still
                // added.
                if(!it.name.isNullOrEmpty()){
                    Text(
                        it.name!!,
                        color = MaterialTheme.colors.primaryText(),
                        style = liveStreamDescriptionText,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(MaterialTheme.colors.tagBackground())
                            .padding(horizontal = 6.dp, vertical = 4.dp)
                            .clickable {
                                // Slashes are replaced with spaces so the tag does not add extra
                                // path segments to the navigation route.
                                val tag = it.name.replaceSlashesWithSpaces()
                                // Reuse an existing tagged headline screen on the back stack, replacing it
                                val currentEntry = navController.currentBackStack.value
                                    .firstOrNull {
                                        (it.destination.route?.startsWith("headline_screen") == true) &&
                                                it.arguments?.getString("headline_tag") != null
                                    }
                                // The search goes from the bottom of the back stack and takes the
                                // first headline entry that has a headline_tag argument. If one is
                                // found, the new tagged route is opened and that entry's route is
                                // popped inclusively, which removes it and everything above it.
                                // For example, tapping tag B with the stack [home, headline(tag
                                // A), video] leaves [home, headline(tag B)].
                                if (currentEntry != null) {
                                    val route = currentEntry.destination.route
                                    navController.navigate(Screen.HeadlineScreenWithTag.createRoute(tag)) {
                                        popUpTo(route!!) {
                                            inclusive = true
                                        }
                                    }
                                } else {
                                    // When no tagged headline entry is on the stack, the shared
                                    // helper does the navigation instead.
                                    navigateToHeadlineScreen(navController, tag)
                                }
                            }
                    )
                }
                // One spacer is added per list item, including skipped ones, so the row ends with
                // trailing space.
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
    }
}
