/*
 * Runs animateToScrollAndCentralizeItem on the stage tab row for the selected index. It runs when
 * the effect first enters and again each time selectedStageIndex changes.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.vole.sportz.extension.animateToScrollAndCentralizeItem

/**
 * Season TabRow tarzı horizontal scroll effect
 */
@Composable
internal fun SeasonTabRowScrollEffect(
    lazyListState: LazyListState,
    selectedStageIndex: Int
) {
    // Keyed on selectedStageIndex, so a new index cancels the running scroll and starts a new one.
    LaunchedEffect(selectedStageIndex) {
        // Animated scroll + centralize
        lazyListState.animateToScrollAndCentralizeItem(selectedStageIndex, this)
    }
}
