/*
 * Shows an ExoPlayer in a Compose layout through a PlayerView with no controls. When the view is
 * created and its surface view is laid out, the surface is sized by calculateShortzHeightWidth and
 * a resize mode is chosen from aspect ratios kept on SportzApp. Each update rebinds the player
 * and, when present, sets the first frame as artwork and shutter background.
 * calculateShortzHeightWidth computes its params once and caches them on SportzApp, and all later
 * calls return that same object.
 */
package io.vole.sportz.presentation.momentplayer

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import io.vole.sportz.SportzApp

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    exoPlayer: ExoPlayer,
    firstFrame: Drawable?,
    modifier: Modifier = Modifier,
    shortzBg: Color
) {
    val context = LocalContext.current
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(shortzBg),
        factory = { _ ->
            PlayerView(context).apply {
                useController = false
                videoSurfaceView?.let { _ ->
                    if (videoSurfaceView is SurfaceView) {
                        // Posted so that it runs after layout, when the parent of the surface view
                        // has a real width and height.
                        videoSurfaceView?.post {
                            val params = videoSurfaceView?.let {
                                calculateShortzHeightWidth(
                                    (it.parent as View).width,
                                    (it.parent as View).height
                                )
                            }

                            // The ratios are height over width. A parent taller than the target
                            // gets a fixed width, a wider one gets a fixed height, and an equal
                            // one falls back to fixed width.
                            resizeMode =
                                if (SportzApp.shortzLayoutParentAspectRatio > SportzApp.shortzLayoutTargetAspectRatio) {
                                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                                } else if (SportzApp.shortzLayoutParentAspectRatio < SportzApp.shortzLayoutTargetAspectRatio) {
                                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                                } else {
                                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                                }

                            // Set the maximum size when the SurfaceView is drawn inside the
                            // available bounds
                            videoSurfaceView?.layoutParams = params
                            videoSurfaceView?.requestLayout()
                        }
                    }
                }
                // The scaling mode is set before the player is bound to the view.
                exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                player = exoPlayer
            }

        },
        update = {
            it.player = exoPlayer
            // Set on each update, as the frame may come after the view is made. The artwork shows only once the
            // player knows its tracks; the shutter, which covers the surface until the video's first frame is
            // drawn, shows the frame before that.
            firstFrame?.let { frame ->
                it.setArtworkDisplayMode(PlayerView.ARTWORK_DISPLAY_MODE_FILL)
                it.defaultArtwork = frame
                it.findViewById<View>(androidx.media3.ui.R.id.exo_shutter)?.background = frame
            }
            it.requestLayout()
        }
    )
}


@androidx.annotation.OptIn(UnstableApi::class)
fun calculateShortzHeightWidth(parentWidth: Int, parentHeight: Int): FrameLayout.LayoutParams {

    // The first caller's parent size decides the params for every later player. The parent ratio
    // is stored only while it is still 0.
    if (SportzApp.calculatedLayoutParams != null) {
        return SportzApp.calculatedLayoutParams!!
    }
    if (SportzApp.shortzLayoutParentAspectRatio == 0f) {
        // For example, a 1080 by 2400 parent gives a ratio of about 2.22.
        SportzApp.shortzLayoutParentAspectRatio =
            parentHeight.toFloat() / parentWidth
    }

    if (SportzApp.shortzLayoutParentAspectRatio > SportzApp.shortzLayoutTargetAspectRatio) {
        // The surface is made 2% wider than the parent and given a 16:9 height. A width of 1080
        // gives 1101 (from 1101.6), and the height is then 1957 (from 1957.3).
        val newParentWidth = ((parentWidth) * 1.02).toInt()
        val newParentHeight = (newParentWidth * (16 / 9f)).toInt()
        val params =
            FrameLayout.LayoutParams(
                newParentWidth,
                newParentHeight
            )
        // Bottom gravity makes any extra height go past the parent's top edge rather than its
        // bottom edge.
        params.gravity = Gravity.BOTTOM // Align to the bottom of the parent
        SportzApp.calculatedLayoutParams = params
    } else if (SportzApp.shortzLayoutParentAspectRatio < SportzApp.shortzLayoutTargetAspectRatio) {
        // The surface is made 2% taller than the parent and given a 9:16 width. A height of 1600
        // gives 1632, and the width is then 918.
        val newParentHeight = ((parentHeight) * 1.02).toInt()
        val newParentWidth = (newParentHeight * (9 / 16f)).toInt()
        val params =
            FrameLayout.LayoutParams(
                newParentWidth,
                newParentHeight
            )
        params.gravity = Gravity.BOTTOM // Align to the bottom of the parent
        SportzApp.calculatedLayoutParams = params
    } else {
        // When the ratios are equal, the surface simply fills the parent, with no 2% oversize and
        // no gravity.
        SportzApp.calculatedLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    return SportzApp.calculatedLayoutParams!!

}
