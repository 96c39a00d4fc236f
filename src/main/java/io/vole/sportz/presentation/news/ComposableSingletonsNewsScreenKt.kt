/*
 * Holds a shared composable lambda that draws the news top bar.
 */
package io.vole.sportz.presentation.news

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNewsScreenKt {
    internal val lambda_1: @Composable () -> Unit = {
        NewsTopBar()
    }
}
