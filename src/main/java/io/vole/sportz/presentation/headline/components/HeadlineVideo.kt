/*
 * Renders one video headline as a tappable card: a cover image with a centered play icon, then a
 * padded block holding the title, the formatted creation date, a "|" separator and a horizontally
 * scrolling row of tags. A tap on the card passes the video id to the caller's onVideoClick. The
 * title and each tag attach their own click handlers that navigate through the supplied
 * NavController. Tag text goes through replaceSlashesWithSpaces before it is put into any route.
 */
package io.vole.sportz.presentation.headline.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.domain.model.HeadlineResponse
import io.vole.sportz.extension.noRippleClickable
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.tagBackground
import io.vole.sportz.extension.toDateString2
import io.vole.sportz.extension.replaceSlashesWithSpaces
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.presentation.video.components.SetAsyncImage
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space5
import io.vole.sportz.ui.theme.headlineTitle
import io.vole.sportz.ui.theme.dateTextNormalStyle

/**
 * tag is used only to choose which detail route the title opens. A null or empty tag picks the
 * route that carries just the headline id.
 */
@Composable
fun HeadlineVideo(
    modifier: Modifier = Modifier,
    navController: NavController,
    headlineResponse: HeadlineResponse,
    tag: String?,
    onVideoClick: (String) -> Unit
) {
    // Nothing is emitted when the headline has no video id, so such a headline takes no space.
    // After this check, the click handler below can pass videoId where a non-null String is
    // required.
    if (headlineResponse.videoId.isNullOrEmpty()) return

    Column(
        modifier = modifier
            .noRippleClickable {
                // The handler sits on the whole outer Column, so taps on the image, the date or
                // empty space report the video id. The title and the tags attach their own
                // handlers as well.
                onVideoClick(headlineResponse.videoId)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // cover photo
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(125.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A null cover photo is passed as an empty string, so SetAsyncImage always gets a
            // String. The Box stays 125 dp high either way.
            SetAsyncImage(headlineResponse.coverPhoto ?: "")
            // Declared after the image so it draws on top, centered in the Box. Color.Unspecified
            // leaves the drawable's own colors untinted.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_play_circle),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = Color.Unspecified
            )
        }

        Spacer(modifier = Modifier.height(Space12))

        // Headline Title, Date & Tags
        Column(
            modifier = Modifier
                .padding(horizontal = XXSpace),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = headlineResponse.title ?: "",
                modifier = Modifier
                    .noRippleClickable {
                        // With a non-empty tag, the detail route carries both the headline id and
                        // the cleaned tag. Otherwise the else branch opens the id-only detail
                        // route.
                        if (!tag.isNullOrEmpty()) {
                            val cleanTag = tag.replaceSlashesWithSpaces()
                            navController.navigate(
                                Screen.HeadlineDetailScreenWithTag.createRoute(
                                    headlineResponse._id,
                                    cleanTag
                                )
                            )
                        } else {
                            navController.navigate(
                                Screen.HeadlineDetailScreen.createRoute(headlineResponse._id)
                            )
                        }
                    },
                color = MaterialTheme.colors.primaryText(),
                style = headlineTitle,
            )
            Spacer(modifier = Modifier.height(3.dp))

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // A null recordTime leaves the date text empty. Otherwise createdAt is formatted
                // by toDateString2.
                Text(
                    text = headlineResponse.recordTime?.let { it.createdAt.toDateString2() } ?: "",
                    color = MaterialTheme.colors.primaryText(),
                    style = dateTextNormalStyle,
                )

                Spacer(modifier = Modifier.width(Space5))

                // The separator and its two Space5 spacers are shown even when the date is empty
                // or there are no tags.
                Text(
                    text = "|",
                    color = MaterialTheme.colors.primaryText(),
                    style = dateTextNormalStyle,
                )

                Spacer(modifier = Modifier.width(Space5))


                //  Tags
                Row(
                    modifier = Modifier.horizontalScroll(
                        rememberScrollState()
                    ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A null tag list adds nothing to the row. A null or empty entry skips its
                    // chip but still adds the 7 dp spacer below.
                    headlineResponse.tags?.let { tagList ->
                        for (tagQ in tagList) {

                            if (!tagQ.isNullOrEmpty()) {

                                Text(
                                    text = tagQ,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(MaterialTheme.colors.tagBackground())
                                        .padding(
                                            horizontal = 6.dp,
                                            vertical = 4.dp
                                        )
                                        .noRippleClickable {

                                            val cleanTag = tagQ.replaceSlashesWithSpaces()
                                            // Walks the back stack from the bottom and takes the
                                            // first entry whose route starts with
                                            // "headline_screen" and whose arguments hold a
                                            // "headline_tag" string, i.e. a tagged headline list
                                            // already on the stack.
                                            val previousEntry = navController.currentBackStack
                                                .value
                                                .firstOrNull { entry ->
                                                    val route = entry.destination.route
                                                    val hasTagArg = entry.arguments?.getString("headline_tag") != null
                                                    route?.startsWith("headline_screen") == true && hasTagArg
                                                }

                                            // When such an entry exists, the new tag's list
                                            // replaces it. popUpTo with inclusive removes that
                                            // entry and everything above it, so tapping tag after
                                            // tag does not pile up tagged lists. Without one,
                                            // navigateToHeadlineScreen handles the navigation.
                                            if (previousEntry != null) {
                                                val pattern = Screen.HeadlineScreenWithTag.createRoute(cleanTag)
                                                navController.navigate(pattern) {
                                                    // The route is non-null here because the filter
                                                    // above only matches entries whose route starts with
                                                    // "headline_screen".
                                                    popUpTo(previousEntry.destination.route!!) { inclusive = true }
                                                }
                                            } else {
                                                navigateToHeadlineScreen(navController, cleanTag)
                                            }
                                        },
                                    color = MaterialTheme.colors.primaryText(),
                                    style = dateTextNormalStyle,
                                )

                            }
                            // Added after every entry of the list, including skipped empty ones,
                            // so spacing accumulates for each null or empty tag.
                            Spacer(modifier = Modifier.width(7.dp))
                        }
                    }
                }
                //  Tags
            }
        }
        //  Headline Title, Date & Tags

        Spacer(modifier = Modifier.height(16.dp))
    }
}
