package io.vole.sportz.extension

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A custom modifier that makes a component clickable without showing any ripple effect.
 *
 * This is useful when you want to remove the default ripple feedback
 * from a clickable UI element.
 *
 * @param onClick The lambda function that is executed when the element is clicked.
 * @return A [Modifier] that applies a clickable behavior without ripple indication.
 */
@Composable
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier {
    // The remembered source keeps one instance across recompositions, and a null indication drops
    // the ripple. The wrapper lambda is rebuilt only when a new onClick instance is passed.
    return this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = remember(onClick) { { onClick() } }
    )
}
