package io.vole.sportz.presentation.components.tabs

import io.vole.sportz.presentation.model.StageUiModel

/**
 * Still reads stages[index], so an out-of-range index throws.
 */
internal fun SeasonTabItemContentType(stages: List<StageUiModel>) = { index: Int ->
    // Default content type: null for every stage item
    stages[index]
    null
}
