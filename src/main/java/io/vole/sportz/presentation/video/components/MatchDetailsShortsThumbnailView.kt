/*
 * Shows a collapsible section for a feed insert: a header with a localized title and an arrow
 * toggle, then a horizontal row of portrait thumbnails for the insert's moments whose media type
 * is shorts. Moments are wrapped in state holders once, on first composition. Card size comes from
 * the screen width and a 9:16 ratio. Tapping a card passes the full, unfiltered moment list and
 * that moment's position in it to the caller. SetAsyncImage loads each thumbnail through Coil.
 */
package io.vole.sportz.presentation.video.components

import androidx.activity.ComponentActivity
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.vod.MediaType
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.matchDetailTitleStyle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace

@Composable
fun MatchDetailsShortsThumbnailView(
    insert: FeedInsert,
    sharedViewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onVideoClick: (moments: List<VodMoment>, index: Int) -> Unit
) {
    // Draws nothing at all, not even the header, when the insert has no items.
    val items = insert.items ?: return
    @Suppress("UNCHECKED_CAST")
    val itemList = items as? List<VodMoment>
    // The remember has no keys, so the list built here is kept even if a later insert brings
    // different items.
    val videoShortsItems = remember {
        itemList?.mapTo(mutableStateListOf<MutableState<VodMoment>>()) { mutableStateOf(it) }
            ?: mutableStateListOf()
    }
    val configuration = LocalConfiguration.current
    val horizontalMargin: Int = 18 * 2
    val multiplier: Float = 2.5f
    // Two and a half cards fit across the screen minus its margins. For example, a 396dp screen
    // gives (396 - 36) / 2.5 = 144dp.
    val itemWidth = remember { (configuration.screenWidthDp - horizontalMargin) / multiplier }
    // 9:16 portrait thumbnails
    val itemHeight = remember { itemWidth / 9 * 16 }
    val context = LocalContext.current
    val language = remember { sharedViewModel.getLanguage(context) }
    // The section starts expanded.
    val isExpanded = remember { mutableStateOf(true) }
    // Only mirrors isExpanded. Reading it in the header and the row makes both recompose when the
    // toggle flips.
    val otherState = remember { derivedStateOf { isExpanded.value } }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(Modifier.height(30.dp).fillMaxWidth()) {
            Text(
                text = Utils.getNames(language, insert.names) ?: "",
                color = MaterialTheme.colors.primaryText(),
                style = matchDetailTitleStyle,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = Space)
            )
            // An up arrow means expanded, and a down arrow means collapsed.
            val drawableRes = if (otherState.value) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down
            Icon(
                imageVector = ImageVector.vectorResource(drawableRes),
                tint = MaterialTheme.colors.primaryText(),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = Space)
                    .clickable(remember { MutableInteractionSource() }, null) { isExpanded.value = !otherState.value }
            )
        }
        if (otherState.value)
            LazyRow {
                // Each moment is paired with its index in the full list before filtering, so the
                // index still points into the unfiltered list. For [long, shorts, shorts], the
                // cards carry indices 1 and 2.
                val filter = videoShortsItems.mapIndexed { i, it -> i to it }.filter { it.second.value.mediaType == MediaType.shorts }
                itemsIndexed(filter) { _, (idx, item) ->
                    Box(
                        Modifier
                            .padding(2.dp)
                            .height(itemHeight.dp)
                            .width(itemWidth.dp)
                            .clickable {
                                // The caller gets itemList, not the filtered list. Because
                                // videoShortsItems was built from itemList in the same order, idx
                                // selects the tapped moment there.
                                onVideoClick(itemList.orEmpty(), idx)
                            }
                    ) {
                        // A moment without a url gets an empty card, but the card can still be
                        // tapped.
                        item.value.url?.let { SetAsyncImage(it) }
                    }
                }
            }
        Spacer(Modifier.height(XSpace))
    }
}

/**
 * Fills its parent and stretches the image to the parent's bounds, without crossfade.
 */
@Composable
fun SetAsyncImage(url: String) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context).apply {
            crossfade(false)
            // Only the disk cache is turned off. The memory cache keeps its default policy.
            diskCachePolicy(CachePolicy.DISABLED)
            data(url)
        }.build(),
        contentScale = ContentScale.FillBounds,
        filterQuality = FilterQuality.None,
        modifier = Modifier.fillMaxSize(),
        contentDescription = null
    )
}
