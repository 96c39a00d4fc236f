/*
 * Shows a profile section of shorts: a header row that opens the full list, and a horizontal row
 * of portrait thumbnails for the moments whose media type is shorts. Each thumbnail reports its
 * index in the unfiltered list, so callers get positions in the full list rather than in the
 * shorts-only one. When the item at a set distance from the end is composed, the caller is asked
 * once to load more shorts, and that request is remembered per list size.
 */
package io.vole.sportz.presentation.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.domain.model.vod.MediaType
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.video.components.SetAsyncImage
import io.vole.sportz.ui.theme.Black
import io.vole.sportz.ui.theme.momentsDescription
import io.vole.sportz.ui.theme.momentsTitle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace

@Composable
fun ProfileShortsThumbnail(
    itemList: SnapshotStateList<VodMoment>?,
    title: String?,
    onVideoClick: (list: List<VodMoment>, index: Int) -> Unit,
    onShowLastShorts: () -> Unit,
    onShowAllClick: (List<VodMoment>) -> Unit,
) {
    // A null or empty list draws nothing at all, including the trailing spacer below the column.
    if (itemList.isNullOrEmpty()) return

    val width = LocalConfiguration.current.screenWidthDp

    // Fits about two and a half tiles across the screen after 36 dp of margin, so the third tile
    // shows only partly. On a 360 dp screen this gives (360 - 36) / 2.5 = 129.6 dp.
    val itemWidth = remember {
        ((width - 36) / 2.5f)
    }

    // Keeps a 9:16 portrait shape, so 129.6 dp wide gives 129.6 / 9 * 16 = 230.4 dp high.
    val itemHeight = remember {
        ((itemWidth / 9) * 16)
    }

    val maxShow = 10

    // Keyed on the list size, so this state resets to null whenever items are added or removed.
    // That lets the load-more request fire again for the new threshold index.
    val showLast =  remember(key1 = itemList.size) {
        mutableStateOf<Int?>(null)
    }

    // Index of the item that asks for more shorts once it is shown
    val maxIndex = if (itemList.size >= maxShow) itemList.size - maxShow else -1

    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(5.dp))
        // The whole row and both icons call onShowAllClick with the full, unfiltered list. Passing
        // null as the indication means taps show no ripple.
        Row(
            modifier = Modifier
                .height(30.dp)
                .fillMaxWidth()
                .clickable(
                    indication = null, interactionSource = remember {
                        MutableInteractionSource()
                    }) {
                    onShowAllClick(itemList)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                modifier = Modifier
                    .padding(end = Space)
                    .size(17.dp)
                    .clickable(
                        indication = null, interactionSource = remember {
                            MutableInteractionSource()
                        }) {
                        onShowAllClick(itemList)
                    },
                imageVector = ImageVector.vectorResource(R.drawable.icon_bookmarked),
                contentDescription = null,
                tint = MaterialTheme.colors.primaryText()
            )
            Spacer(modifier = Modifier.width(10.dp))

            // The weight pushes the arrow icon to the end of the row. A null title shows as empty
            // text.
            Text(
                modifier = Modifier.weight(1f),
                text = title ?: "",
                color = MaterialTheme.colors.primaryText(),
                style = MaterialTheme.typography.h3,
            )
            Icon(
                modifier = Modifier
                    .padding(end = Space)
                    .clickable(
                        indication = null, interactionSource = remember {
                            MutableInteractionSource()
                        }) {
                        onShowAllClick(itemList)
                    },
                imageVector = ImageVector.vectorResource(R.drawable.icon_arrow_right),
                contentDescription = null,
                tint = MaterialTheme.colors.primaryText()
            )
        }
        Spacer(modifier =  Modifier.height(2.dp))
        LazyRow {
                // Pairs each moment with its position before filtering. For example, in [video,
                // short, short] the shorts keep the indices 1 and 2.
                val shortsItems = itemList
                    .mapIndexed { index, moment -> index to moment }
                    .filter { it.second.mediaType == MediaType.shorts }

                // This check runs while the item is composed, so the request fires as the item
                // scrolls into view. With 25 items, maxIndex is 15, and the request fires when
                // item 15 first appears. It fires only if the moment at that original index is
                // itself a short, because other moments are filtered out above. After it fires,
                // showLast holds 15, which stops repeat calls until the list size changes. With
                // fewer than 10 items, maxIndex is -1, which matches no index.
                itemsIndexed(shortsItems) { _, (originalIndex, moment) ->

                    if (originalIndex == maxIndex && (showLast.value == null || showLast.value != maxIndex)) {
                        onShowLastShorts()
                        showLast.value = maxIndex
                    }
                Box(
                    modifier = Modifier
                        .width(itemWidth.dp)
                        .height(itemHeight.dp)
                        .clickable(
                            indication = null, interactionSource = remember {
                                MutableInteractionSource()
                            }) {
                            // Passes the whole itemList with the original index, so the player can
                            // find this moment among every item, not only the shorts.
                            onVideoClick(itemList, originalIndex)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // No image is drawn when the thumbnail or its 9:16 variant is missing. The
                    // text overlay still appears.
                    moment.thumbnail?.`9_16`?.let { SetAsyncImage(it) }

                    // The 60 dp band goes from transparent to 40% black behind the username and
                    // description, so white-on-image text stays readable.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .height(60.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(Color.Transparent, Black.copy(alpha = 0.4f))
                                )
                            )
                            .padding(start = XSpace, bottom = Space),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start

                    ) {
                        Text(
                            text = moment.user?.username.orEmpty(),
                            style = momentsTitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = moment.description.orEmpty(),
                            style = momentsDescription,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }

                // Sits inside each item, so every tile, including the last one, is followed by an
                // XSpace gap.
                Spacer(modifier = Modifier.width(XSpace))
            }
        }
    }

    // Lies outside the padded column, so it adds space below the whole section in the parent
    // layout.
    Spacer(modifier = Modifier.height(XSpace))
}
