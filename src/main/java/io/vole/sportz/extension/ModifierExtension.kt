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
 * @param enabled Whether the element is clickable and receives user interaction events.
 *                When set to false, the element will not respond to clicks or other gestures.
 * @param onClick The lambda function that is executed when the element is clicked.
 * @return A [Modifier] that applies a clickable behavior without ripple indication.
 */
@Composable
fun Modifier.noRippleClickable(
    enabled: Boolean = false,
    onClick: () -> Unit
): Modifier {
    // enabled defaults to false, so the element ignores clicks unless callers pass enabled = true.
    // Calls giving only onClick resolve to the overload without enabled, since it needs no default
    // argument.
    return this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = remember(onClick) { { onClick() } }
    )
}
