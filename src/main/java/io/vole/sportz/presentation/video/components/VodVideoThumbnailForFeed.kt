/*
 * Renders a feed insert of videos as a divider, a localized title and a horizontally scrolling row
 * of thumbnail cards, and reports taps to the caller. Nothing is drawn when the insert has no
 * items. Card size is derived from the screen width, and the title language comes from the
 * activity-scoped shared view model.
 */
package io.vole.sportz.presentation.video.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.vod.VodVideo
import io.vole.sportz.presentation.feed.FeedDivider
import io.vole.sportz.presentation.feed.components.InsertTitle
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.newsMiniTitle
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space16
import io.vole.sportz.ui.theme.SpaceInsert
import io.vole.sportz.ui.theme.XSpace

@Composable
fun VodVideoThumbnailForFeedView(
    insert: FeedInsert,
    onVideoClick: (String) -> Unit
) {
    // A null list or an empty ArrayList ends composition early, before the divider or title are
    // emitted.
    if (insert.items == null || (insert.items is ArrayList<*> && (insert.items as ArrayList<*>).isEmpty())) return
    val vodVideos = insert.items as ArrayList<VodVideo>
    if (vodVideos.isEmpty()) return
    // Scoping to the activity shares one view model instance across screens, which requires the
    // local context to be a ComponentActivity.
    val vm = hiltViewModel<SharedViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    val context = LocalContext.current
    // Remembered without keys, so the language is read once while this composable stays in
    // composition.
    val lang = remember { vm.getLanguage(context) }
    val configuration = LocalConfiguration.current
    // Shows one full card plus a partial next one; e.g. a 388dp screen gives (388 - 28) / 1.5 =
    // 240dp width, and 240 / 16 * 9 = 135dp height.
    val cellWidth = remember { (configuration.screenWidthDp - 28) / 1.5f }
    // 16:9 thumbnail
    val cellHeight = remember { cellWidth / 16 * 9 }
    FeedDivider()
    // Falls back to an empty title when no name matches the language.
    InsertTitle(
        text = Utils.getNames(lang, insert.names) ?: "",
        modifier = Modifier.padding(horizontal = SpaceInsert)
    )
    LazyRow(
        content = {
            item {
                // Leading inset before the first card; each card's own end padding of Space12
                // separates the cards.
                Spacer(modifier = Modifier.width(Space16))
            }
            items(vodVideos) { video ->
                Column(
                    modifier = Modifier
                        .padding(end = Space12)
                        .width(cellWidth.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Only the video id is passed out; indication is null, so the tap
                            // shows no ripple.
                            onVideoClick.invoke(video.id)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Unspecified tint keeps the image's own colors instead of tinting it like an
                    // icon.
                    Icon(
                        painter = rememberAsyncImagePainter("https://cdn.media.example/" + video.videoImage?.`16_9`),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(cellHeight.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.height(XSpace))
                    // Long titles are cut at two lines with an ellipsis, so the cards in a row
                    // keep a bounded height.
                    Text(
                        text = video.title,
                        style = newsMiniTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    )
    // Bottom spacing separates this row from the next feed insert.
    Spacer(modifier = Modifier.height(Space12))
}
