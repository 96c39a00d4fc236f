/*
 * Draws a horizontal row of 6 dp round dots, one for each index from 0 to totalDots minus one. The
 * dot at selectedIndex takes selectedColor and every other dot takes unSelectedColor.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unSelectedColor: Color
) {
    Row(modifier = Modifier.padding(vertical = 4.dp)) {
        // A totalDots of zero or less draws nothing, and a selectedIndex outside the range leaves
        // every dot unselected.
        for (index in 0 until totalDots) {
            Spacer(
                modifier = Modifier
                    .size(6.dp)
                    .background(if (index == selectedIndex) selectedColor else unSelectedColor, CircleShape)
            )
            // Gaps go only between dots, so 4 dots give 3 gaps and a row 42 dp wide (4 × 6 + 3 ×
            // 6).
            if (index != totalDots - 1) {
                Spacer(modifier = Modifier.width(6.dp))
            }
        }
    }
}
