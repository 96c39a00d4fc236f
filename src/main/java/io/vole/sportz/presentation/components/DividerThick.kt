/*
 * Draws a horizontal bar in the given colour that fills the available width and is 10 dp tall.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Both parameters are required, and the caller's modifier is applied before the width, height and
 * background.
 */
@Composable
fun DividerThick(modifier: Modifier, dividerColor: Color) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(dividerColor)
    )
}
