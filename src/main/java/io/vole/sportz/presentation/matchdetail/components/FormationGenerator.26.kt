package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import io.vole.sportz.R

// The SetBackground composable draws the pitch background and,
// when an ad is shown, a tinted ad frame over it.
@Composable
fun SetBackground(hasAd: Boolean, color: String? = null) {
    if (hasAd) {
        // Box stacks its children in call order, so the pitch must come first for the ad frame to
        // sit on top.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_pitch),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // The frame is tinted with color, which must be a string Color.parseColor accepts,
            // such as "#1E88E5" or "#801E88E5". Otherwise the parse throws.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.frame_lineup_ad),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor(color)))
            )
        }
    } else {
        // Without an ad, color is ignored.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.icon_pitch),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
