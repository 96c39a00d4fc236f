/*
 * Draws one feed insert as a titled, horizontally scrolling row of tall video thumbnails. Each
 * thumbnail shows its image with a view count and the uploader's name and description on top, and
 * tapping it passes the item's id to onVideoClick. With isExpandable the header becomes a toggle
 * that hides or shows the row. Otherwise a divider and a plain title come first, and the row is
 * always shown.
 */
package io.vole.sportz.presentation.video.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.presentation.feed.FeedDivider
import io.vole.sportz.presentation.feed.components.InsertTitle
import io.vole.sportz.presentation.feed.components.MatchDetailInsertTitle
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.Black
import io.vole.sportz.ui.theme.commentStyle
import io.vole.sportz.ui.theme.momentsDescription
import io.vole.sportz.ui.theme.momentsTitle
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.SpaceInsert
import io.vole.sportz.ui.theme.XSpace

@Composable
fun VodMomentThumbnailView(insert: FeedInsert, isExpandable: Boolean = false, onVideoClick: (String) -> Unit) {
    // With no item list, nothing is drawn at all, not even the title.
    if (insert.items == null) return
    // The list is expected to be an ArrayList of MutableState<VodMoment>, and each tile reads its
    // fields through .value.
    val items = insert.items as ArrayList<MutableState<VodMoment>>
    // The row starts expanded. Only the expandable header's click can flip this state.
    var isShown = remember{ mutableStateOf(true)}
    val configuration = LocalConfiguration.current
    // two and a half thumbnails fit across the screen, in a 9:16 frame
    val roundedItemWidth = remember { (configuration.screenWidthDp - 3 * 12) / 2.5f }
    val roundedItemHeight = remember { ((roundedItemWidth / 9) * 16).toFloat() }
    val model: SharedViewModel = hiltViewModel()
    val context = LocalContext.current
    // The language is looked up once and kept. It picks the localized title from insert.names, and
    // a missing name falls back to an empty title.
    val lang = remember { model.getLanguage(context) }
    if (isExpandable) {
        MatchDetailInsertTitle(
            title = Utils.getNames(lang, insert.names)?: "",
            icon = if (isShown.value) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down,
            isShown = isShown.value,
            onClick = { isShown.value = !isShown.value })
    } else {
        FeedDivider()
        InsertTitle(modifier = Modifier.padding(horizontal = SpaceInsert), title = Utils.getNames(lang, insert.names)?: "")
    }
    // When collapsed, the header stays, but the row and the bottom spacer are both skipped.
    if (!isShown.value) return
    LazyRow {
        // The leading spacer matches the header's SpaceInsert padding, so the first thumbnail
        // lines up with the title.
        item { Spacer(modifier = Modifier.width(SpaceInsert)) }
        items(items) { item ->
            val interactionSource = remember { MutableInteractionSource() }
            Box(modifier = Modifier
                .width(width = roundedItemWidth.dp)
                .height(height = roundedItemHeight.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        item.value.id?.let { onVideoClick(it) }
                    })
            ) {
                // The 9:16 thumbnail URL is loaded asynchronously. Color.Unspecified stops the
                // Icon from tinting the image, and a missing thumbnail gives the painter a null
                // model.
                Icon(
                    modifier = Modifier.fillMaxSize(),
                    painter = rememberAsyncImagePainter(item.value.thumbnail?.get9_16()),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                // views layer
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = Space, end = Space)
                        .width(40.dp)
                        .height(23.dp)
                        .background(NavyBlue)
                        .wrapContentHeight(),
                    text = (item.value.iInfo?.stats?.view ?: "").toString(),
                    style = commentStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )

                // title description layer
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Black.copy(alpha = 0.4f),
                                )
                            )
                        )
                        .padding(start = XSpace, bottom = Space),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The uploader's name is kept to one line, and a missing user shows nothing.
                    Text(
                        text = item.value.user?.username ?: "",
                        style = momentsTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The description may take up to two lines before it is ellipsized.
                    Text(
                        text = item.value.description ?: "",
                        style = momentsDescription,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
            // This gap follows every item, so the last one is trailed by XSpace plus SpaceInsert.
            Spacer(modifier = Modifier.width(XSpace))
        }
        // The trailing spacer mirrors the leading one at the far end of the scroll.
        item { Spacer(modifier = Modifier.width(SpaceInsert)) }
    }

    // This bottom gap is drawn only while the row is shown.
    Spacer(modifier = Modifier.height(XXSpace))

}
