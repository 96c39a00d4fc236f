/*
 * Runs animateToScrollAndCentralizeItem on the tab row for the selected index. It runs when the
 * effect first enters and again each time tabIndex changes.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.vole.sportz.extension.animateToScrollAndCentralizeItem

/**
 * Group TabRow tarzı horizontal scroll effect
 */
@Composable
internal fun GroupTabRowScrollEffect(
    lazyListState: LazyListState,
    tabIndex: Int
) {
    // Keyed on tabIndex, so a new index cancels the running scroll and starts a new one.
    LaunchedEffect(tabIndex) {
        // Animated scroll + centralize
        lazyListState.animateToScrollAndCentralizeItem(tabIndex, this)
    }
}
