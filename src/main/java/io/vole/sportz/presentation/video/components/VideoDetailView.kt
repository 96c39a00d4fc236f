/*
 * Draws a video's detail block: the title, then the description, then a divider, each inset
 * horizontally by XXSpace with spacers between them. Nothing is drawn when no video is given. The
 * elements are emitted straight into the caller's layout without a wrapping container, so the
 * caller's scope decides how they stack.
 */
package io.vole.sportz.presentation.video.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.vod.StaticVideoObject
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.standingOtherStatisticsStyle
import io.vole.sportz.ui.theme.videoDetailTitle

@Composable
fun VideoDetailView(
    staticVideo: StaticVideoObject?,
    isLiked: Boolean,
    listener: VideoDetailViewEvents
) {

    // Returning early emits nothing, so a null video leaves no gaps and no divider.
    if (staticVideo == null) return

    Spacer(modifier = Modifier.height(XXSpace))

    // Long titles stop at two lines and end in an ellipsis, while the description below has no
    // line cap.
    Text(
        text = staticVideo.title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 0.dp,
                horizontal = XXSpace
            ),
        style = videoDetailTitle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )

    Spacer(modifier = Modifier.height(XSpace))

    Text(
        text = staticVideo.description,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 0.dp,
                horizontal = XXSpace
            ),
        style = standingOtherStatisticsStyle
    )

    // The two XXSpace spacers add up to twice that gap before the divider.
    Spacer(modifier = Modifier.height(XXSpace))

    Spacer(modifier = Modifier.height(XXSpace))

    // Thin divider line under the details
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(NavyBlue)
    )
}
