/*
 * Shows a section's videos as a swipeable row of 16:9 thumbnails, each with its title and a play
 * badge. It draws nothing unless the section has videos. Tapping a page passes that video's id to
 * the callback. The pager, the click handler and the thumbnail all read from the same list by page
 * index.
 */
package io.vole.sportz.presentation.video.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.domain.model.vod.VodVideo
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.itemTitle
import io.vole.sportz.ui.theme.lineUpText
import io.vole.sportz.ui.theme.MainBg
import io.vole.sportz.ui.theme.White

@Composable
fun VodVideoView(
    insert: VodInsert,
    modifier: Modifier = Modifier,
    onVideoClick: (videoId: String) -> Unit
) {
    // Renders nothing when items is null or an empty ArrayList, so the header, spacers and pager
    // only appear when there is something to page through.
    if (insert.items != null && !(insert.items is ArrayList<*> && (insert.items as ArrayList<*>).isEmpty())) {
        val videoList = insert.items as ArrayList<VodVideo>
        // The page count lambda reads the list size, so the pager has one page per video.
        val pagerState = rememberPagerState(pageCount = { videoList.size })
        Spacer(modifier = Modifier.height(XXSpace))
        // Uses the section's own title when it has one and otherwise falls back to the localized
        // latest-video string.
        Text(
            text = insert.title ?: stringResource(id = R.string.latest_video),
            modifier = Modifier
                .padding(start = XXSpace),
            style = itemTitle
        )
        Spacer(modifier = Modifier.height(XSpace))
        // The box fills the width and takes its height from the 16:9 ratio. For example, 360dp
        // wide gives 202.5dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
        ) {
            // Each page holds one video. The lambda's index selects that page's video for the
            // click, the image and the title.
            HorizontalPager(
                state = pagerState
            ) { index ->
                // Page click without ripple indication
                val videoModifier = modifier
                    .width(width = LocalConfiguration.current.screenWidthDp.dp)
                    .padding(horizontal = XXSpace)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(5.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onVideoClick(videoList[index].id) }
                Box(
                    modifier = videoModifier
                ) {
                    // The thumbnail is loaded asynchronously from the video's 16_9 image path,
                    // appended to a fixed host.
                    val painter = rememberAsyncImagePainter("https://cdn.videohost.example/${videoList[index].videoImage?.`16_9`}")
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = modifier
                            .fillMaxSize()
                            .background(Color.Gray),
                        contentScale = ContentScale.Crop
                    )
                    // This overlay runs from transparent at the top to 75% MainBg, then solid
                    // MainBg at the bottom. It darkens the lower part of the image so the title
                    // and badge stay readable.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        MainBg.copy(0.75f),
                                        MainBg
                                    )
                                )
                            )
                    )
                    // Aligned to the bottom centre of the page. The 54dp side insets keep long
                    // titles away from the rounded edges, and the 30dp bottom inset lifts the
                    // content off the edge.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 54.dp, end = 54.dp, bottom = 30.dp)
                            .align(Alignment.BottomCenter),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = videoList[index].title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            style = MaterialTheme.typography.subtitle2,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(XXSpace))
                        // The badge is clipped to the 8dp shape before its background is applied,
                        // so the translucent fill follows the rounded corners. The border reuses
                        // the same shape.
                        Row(
                            modifier = Modifier
                                .width(110.dp)
                                .height(35.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(White.copy(alpha = 0.1f))
                                .border(1.dp, White, RoundedCornerShape(8.dp)),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // An Unspecified tint keeps the drawable's own colours instead of
                            // recolouring the icon.
                            Icon(
                                painter = painterResource(R.drawable.icon_play),
                                contentDescription = null,
                                modifier = modifier.size(15.dp),
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            Text(
                                text = stringResource(id = R.string.play),
                                style = lineUpText
                            )
                        }
                    }
                }
            }
        }
    }
}
