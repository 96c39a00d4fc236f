/*
 * Binds a group tab's index into a click callback that takes no arguments.
 */
package io.vole.sportz.presentation.components.tabs

internal fun GroupTabItemClick(
    onTabSelected: (Int) -> Unit,
    index: Int
) = { onTabSelected(index) }
