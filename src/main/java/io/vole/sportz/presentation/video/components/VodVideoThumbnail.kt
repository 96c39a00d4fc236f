/*
 * Renders a VOD insert as a titled row of video thumbnails that scrolls sideways and can
 * optionally collapse. Tapping a thumbnail passes that video's id to onVideoClick. The insert's
 * localized name is chosen using the language from an activity-scoped SharedViewModel. Thumbnail
 * width and height are derived once from the screen width.
 */
package io.vole.sportz.presentation.video.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.domain.model.vod.VodVideo
import io.vole.sportz.presentation.feed.FeedDivider
import io.vole.sportz.presentation.feed.components.InsertTitle
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.SpaceInsert
import io.vole.sportz.ui.theme.videoTitle
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun VodVideoThumbnailView(
    insert: VodInsert,
    isExpandable: Boolean = false,
    withDivider: Boolean = true,
    onVideoClick: (String) -> Unit
) {
    // Using the activity as the store owner makes this the same SharedViewModel instance that
    // other composables in the activity get.
    val sharedViewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    // The language is read once, when this composable first enters the composition, and is kept
    // afterwards.
    val currentLanguage: String = LocalContext.current.let { remember { sharedViewModel.getLanguage(it) } }
    // With no items, nothing is drawn at all, not even the divider or the title.
    if (insert.items == null || (insert.items is ArrayList<*> && (insert.items as ArrayList<*>).isEmpty())) return
    val videos = insert.items as ArrayList<VodVideo>
    // Expandable inserts start collapsed, and non-expandable ones are always expanded.
    val expanded = remember { mutableStateOf(!isExpandable) }

    //Create calculated thumbnail size
    val configuration = LocalConfiguration.current
    // A screen 388dp wide gives (388 - 28) / 1.5 = 240dp, so about one and a half thumbnails fit
    // in view.
    val minWidth = remember { (configuration.screenWidthDp - 28) / 1.5f }
    // The height keeps an 11:6 ratio, so 240dp wide gives about 130.9dp.
    val minHeight = remember { minWidth / 11 * 6 }

    //Create view
    if (withDivider)
        FeedDivider()
    // The title falls back from the localized names to insert.title, and then to an empty string.
    InsertTitle(
        text = Utils.getNames(currentLanguage, insert.names) ?: insert.title ?: "",
        modifier = Modifier.padding(horizontal = SpaceInsert),
        rightIcon = if (isExpandable) {
            if (expanded.value) R.drawable.icon_arrow_up
            else R.drawable.icon_arrow_down
        } else null
    ) {
        // For non-expandable inserts the title click does nothing.
        if (isExpandable)
            expanded.value = !expanded.value
    }
    // When collapsed, only the divider and the title show, and the bottom spacer is skipped as
    // well.
    if (!expanded.value) return

    LazyRow {
        item {
            // Leading space before the first thumbnail
            Spacer(modifier = Modifier.width(SpaceInsert))
        }
        items(
            videos.size
        ) {
            val item = videos[it]
            Column(
                Modifier
                    .width(minWidth.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onVideoClick(item.id)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Crop fills the fixed-height box, trimming images whose ratio differs from 11:6.
                Image(
                    painter = rememberAsyncImagePainter(
                        "https://cdn.media.example/" + item.videoImage?.`16_9`,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(minHeight.dp)
                        .clip(
                            RoundedCornerShape(8.dp)
                        ),
                    contentScale = ContentScale.Crop
                )
                // With softWrap off, the title breaks only at explicit newlines, so maxLines 2
                // matters only in that case.
                Text(
                    text = item.title,
                    Modifier.padding(start = 5.dp, top = 5.dp, end = 5.dp),
                    style = videoTitle,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )
            }
            // This spacer belongs to each item, so a gap also follows the last thumbnail.
            Spacer(modifier = Modifier.width(XSpace))
        }
    }
    Spacer(modifier = Modifier.height(XXSpace))
}
