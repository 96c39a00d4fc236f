/*
 * Draws a clickable 125 dp thumbnail for a video feed insert, or nothing when the insert is null.
 * The image comes from url, but a click reports the insert's id to onVideoClick. A play icon is
 * stacked in the centre, and a live badge is added only for live inserts.
 */
package io.vole.sportz.presentation.video.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.domain.model.vodinsert.FeedVodInsert
import io.vole.sportz.presentation.videoplayer.components.LivePlayerIcon

@Composable
fun LiveVideoThumbnailView(
    url: String,
    insert: FeedVodInsert?,
    onVideoClick: (String) -> Unit
) {
    // Inside run, id and the other bare names resolve on the non-null insert.
    insert?.run {
        // indication = null removes the click ripple; the remembered interaction source survives
        // recomposition.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(125.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onVideoClick(id)
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Box paints children in order, so the image goes first and the icons draw over it.
            SetAsyncImage(
                url,
            )
            // Color.Unspecified keeps the drawable's own colours untinted.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_play_circle),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = Color.Unspecified
            )
            // live is a nullable Boolean, so comparing with true treats null as not live.
            if (insert.live == true) {
                LivePlayerIcon(
                    modifier = Modifier.align(Alignment.BottomStart),
                )
            }
        }
    }
}
