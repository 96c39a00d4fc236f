/*
 * Shows one small result marker for a past match, choosing a drawable from a status character.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R

@Composable
fun LastMatchDot(matchStatus: Char) {
    // Only 'W', 'L' and 'D' map to a drawable; any other character returns before emitting
    // anything, so no space is taken.
    val drawableRes = when (matchStatus) {
        'W' -> R.drawable.icon_is_win
        'L' -> R.drawable.icon_is_lost
        'D' -> R.drawable.icon_is_equal
        else -> return
    }
    // Each marker is 12dp wide including 1dp padding on both sides, so adjacent dots sit 2dp
    // apart.
    Image(
        imageVector = ImageVector.vectorResource(drawableRes),
        contentDescription = null,
        modifier = Modifier
            .height(11.dp)
            .width(12.dp)
            .padding(horizontal = 1.dp),
    )
}
