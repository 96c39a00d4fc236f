/*
 * Shows a swipeable carousel of video banners from a VodInsert, with a row of page dots under it.
 * Each page draws its image cropped to the box, with a centred play icon on top. Tapping a page
 * sends that banner's call-to-action object id to onVideoClick. The pager state links the pages to
 * the dots, so the dots update when the user swipes.
 */
package io.vole.sportz.presentation.video.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.vod.VodBanner
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.presentation.components.DotsIndicator
import io.vole.sportz.ui.theme.White

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VodBannerView(
    insert: VodInsert,
    modifier: Modifier = Modifier,
    onVideoClick: (String) -> Unit,
) {
    // If items is null, nothing is drawn at all, not even the dots.
    insert.items?.let { items ->
        // Nothing to show for an empty list of banners
        if (items is ArrayList<*> && items.isEmpty()) return@let
        @Suppress("UNCHECKED_CAST")
        val banners = items as ArrayList<VodBanner>
        // The page count is read through a lambda, so the pager takes it from banners.size each
        // time it asks.
        val pagerState = rememberPagerState(pageCount = { banners.size })
        // The carousel's height is its width divided by this ratio; for example, a width of 356dp
        // gives a height of about 200dp.
        val aspectRatio = 1.7808219f

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
            ) {
                // The pager calls this block once for each page it lays out, with that page's
                // index into banners.
                HorizontalPager(pagerState) { index ->
                    Box(
                        modifier = modifier
                            .width(LocalConfiguration.current.screenWidthDp.dp)
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // If the banner has no callToAction or objectId, the fixed
                                // fallback string is passed instead.
                                onVideoClick.invoke(banners[index].callToAction?.objectId ?: "test")
                            }
                    ) {
                        // Crop fills the whole page without stretching the image. The grey
                        // background shows wherever the image is not drawn.
                        Image(
                            contentScale = ContentScale.Crop,
                            painter = rememberAsyncImagePainter(banners[index].image),
                            contentDescription = null,
                            modifier = modifier
                                .fillMaxSize()
                                .background(Color.Gray)
                        )
                        // An unspecified tint keeps the drawable's own colours rather than
                        // recolouring it.
                        Icon(
                            painter = painterResource(R.drawable.icon_play_circle),
                            contentDescription = null,
                            tint = Color.Unspecified,
                            modifier = modifier
                                .size(58.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
            // The gap is added only when there is more than one banner.
            if (banners.size > 1) {
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Gets the banner count, the current page, white at 60% alpha and full white.
            DotsIndicator(
                banners.size,
                pagerState.currentPage,
                White.copy(alpha = 0.6f),
                White
            )
        }
    }
}
