/*
 * Draws one stage tab in a lazy row, labelled with the stage's display name and shown as selected
 * only when its index equals selectedStageIndex.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.vole.sportz.presentation.components.TabItem
import io.vole.sportz.presentation.model.StageUiModel

/**
 * Season TabRow tarzı tab item composable
*/
@Composable
internal fun LazyItemScope.SeasonTabItem(
    stages: List<StageUiModel>,
    index: Int,
    selectedStageIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    val stage = stages[index]
    // Remembering the click lambda by callback and index gives recompositions the same instance
    // until one of them changes.
    TabItem(
        Modifier,
        stage.displayName,
        selectedStageIndex == index,
        remember(onTabSelected, index) { SeasonTabItemClick(onTabSelected, index) }
    )
}
