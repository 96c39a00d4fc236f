/*
 * Builds the lazy-list key function for stage tabs by passing each index and its stage to the
 * caller's key.
 */
package io.vole.sportz.presentation.components.tabs

import io.vole.sportz.presentation.model.StageUiModel

internal fun SeasonTabItemKey(
    stages: List<StageUiModel>,
    key: (index: Int, stage: StageUiModel) -> Any
) = { index: Int ->
    key(index, stages[index])
}
