package io.vole.sportz.presentation.components.tabs

import io.vole.sportz.presentation.model.GroupUiModel

/**
 * Still reads groups[index], so an out-of-range index throws.
 */
internal fun GroupTabItemContentType(groups: List<GroupUiModel>) = { index: Int ->
    // Default content type: null for every group item
    groups[index]
    null
}
