/*
 * Draws one group tab in a lazy row, labelled with the group's display name and shown as selected
 * only when its index equals tabIndex.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.vole.sportz.presentation.components.TabItem
import io.vole.sportz.presentation.model.GroupUiModel

/**
 * Group TabRow tarzı tab item composable
*/
@Composable
internal fun LazyItemScope.GroupTabItem(
    groups: List<GroupUiModel>,
    index: Int,
    tabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    val group = groups[index]
    // Remembering the click lambda by callback and index gives recompositions the same instance
    // until one of them changes.
    TabItem(
        Modifier,
        group.displayName,
        tabIndex == index,
        remember(onTabSelected, index) { GroupTabItemClick(onTabSelected, index) }
    )
}
