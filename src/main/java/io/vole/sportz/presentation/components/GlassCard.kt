/*
 * Draws an empty box whose size comes from the caller's modifier.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import io.vole.sportz.extension.componentBg

/**
 * A card surface in the component colour, clipped to the given shape.
 */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    shape: Shape
) {
    // Clip comes before background, so the fill stays inside the shape's outline and does not
    // paint past it.
    Box(
        modifier = modifier
            .clip(shape)
            .background(MaterialTheme.colors.componentBg())
    )
}
