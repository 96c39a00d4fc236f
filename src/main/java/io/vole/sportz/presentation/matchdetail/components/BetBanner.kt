/*
 * Shows a remote image as a full-width, rounded, tappable banner. Its height follows the given
 * ratio.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.ui.theme.XSpace

/**
 * A full-width banner image at the given width-to-height ratio; a tap reports the banner.
 */
@Composable
fun BetBanner(
    imageUrl: String?,
    aspectRatio: Float,
    onClickBanner: () -> Unit
) {
    // The aspectRatio modifier comes after fillMaxWidth, so height is width divided by the ratio:
    // 360dp wide at ratio 2 gives 180dp. Crop fills that box and cuts off what overflows. The clip
    // comes before clickable, so the touch area and ripple follow the rounded corners.
    Image(
        painter = rememberAsyncImagePainter(model = imageUrl),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clip(RoundedCornerShape(XSpace))
            .clickable { onClickBanner() }
    )
}
