package io.vole.sportz.presentation.momenttag

import androidx.compose.runtime.Composable

/**
 * Single shared instance, so the empty slot is allocated only once.
 */
internal object ComposableSingletonsTagMomentsScreenKt {
    // Composable slot that draws nothing
    internal val lambda_1: @Composable () -> Unit = {}
}
