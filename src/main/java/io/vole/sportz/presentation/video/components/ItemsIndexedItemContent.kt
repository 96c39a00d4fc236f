/*
 * Draws one fixed-size tile for a video moment at a lazy-list index. Each entry in items pairs a
 * position in itemList with observable state holding a VodMoment. The tile reads that state for
 * the thumbnail, username and description. A click passes all of itemList and the paired position
 * to onVideoClick.
 */
package io.vole.sportz.presentation.video.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.Black
import io.vole.sportz.ui.theme.momentsDescription
import io.vole.sportz.ui.theme.momentsTitle
import io.vole.sportz.ui.theme.Space

/**
 * itemWidth and itemHeight are read as dp. Clicks report positions in itemList, not moments taken
 * from items, so both lists must agree.
 */
internal class ItemsIndexedItemContent(
    private val items: List<Pair<Int, MutableState<VodMoment>>>,
    private val itemWidth: Float,
    private val itemHeight: Float,
    private val onVideoClick: (List<VodMoment>, Int) -> Unit,
    private val itemList: List<VodMoment>,
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // This position points into itemList, so it can differ from index, for example when items
        // holds only part of itemList.
        val videoIndex = item.first
        val videoItem = item.second

        // Remembered so the same interaction source survives recomposition. With indication null,
        // a press shows no visual feedback.
        val interactionSource = remember {
            MutableInteractionSource()
        }

        Box(modifier = Modifier
            .width(width = itemWidth.dp)
            .height(height = (itemHeight).dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { onVideoClick(itemList, videoIndex) }
        ) {

            // If there is no thumbnail or no 9_16 entry, no image is drawn and only the caption
            // band shows.
            val thumbnailUrl = videoItem.value.thumbnail?.`9_16`
            thumbnailUrl?.let {
                SetAsyncImage(it)
            }

            // The 60 dp band at the bottom fades from transparent to 40 percent black behind the
            // text.
            Column(
                modifier = Modifier
                    .align(alignment = Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Black.copy(alpha = 0.4f))
                        )
                    )
                    .padding(start = XSpace, bottom = Space)
            ) {
                // A missing user or username is shown as empty text.
                Text(
                    text = videoItem.value.user?.username.orEmpty(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = momentsTitle,
                )

                Text(
                    text = videoItem.value.description.orEmpty(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = momentsDescription
                )
            }
        }

        // Emitted after the Box and outside the clickable area, so this XSpace-wide gap does not
        // respond to clicks.
        Spacer(modifier = Modifier.width(XSpace))
    }
}
