/*
 * Builds the lazy-list key function for group tabs by passing each index and its group to the
 * caller's key.
 */
package io.vole.sportz.presentation.components.tabs

import io.vole.sportz.presentation.model.GroupUiModel

internal fun GroupTabItemKey(
    groups: List<GroupUiModel>,
    key: (index: Int, group: GroupUiModel) -> Any
) = { index: Int ->
    key(index, groups[index])
}
