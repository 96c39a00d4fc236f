/*
 * Draws a full-width line in the given colour that is 1 dp tall, laid out like DividerThick.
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
 * Padding in the caller's modifier comes before the background, so it leaves uncoloured space
 * around the line.
 */
@Composable
fun DividerThin(modifier: Modifier, dividerColor: Color) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(dividerColor)
    )
}
