/*
 * Draws a 34 dp square tap target holding a back-arrow icon, aligned to its start edge and tinted
 * with the given colour; taps go to onClick with no ripple or press indication.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.extension.primaryText

/**
 * The default tint comes from the current MaterialTheme colors via primaryText and is read at
 * composition.
 */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primaryText(),
    onClick: () -> Unit
) {
    // Remembered so that clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(34.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
    ) {
        // A null content description leaves the icon without a spoken label.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.icon_arrow_back),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterStart),
            tint = color
        )
    }
}
