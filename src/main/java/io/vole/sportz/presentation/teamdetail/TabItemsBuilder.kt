/*
 * Fills a lazy row with one TabItem per tab held in tabState; a click records the tab index, asks
 * the view model to switch tabs, then scrolls the row to center the clicked item.
 */
package io.vole.sportz.presentation.teamdetail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.animateScrollAndCentralizeItem
import io.vole.sportz.presentation.components.TabItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabItemsBuilder(
    private val tabState: MutableState<ArrayList<Tab>?>,
    private val viewModel: TeamDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyRow: LazyListScope) {
        // Throws if tabState is still null, so the row must only be built once tabs exist.
        val tabs: List<Tab> = tabState.value!!

        lazyRow.items(
            count = tabs.size
        ) { tabIndex ->
            val tab = tabs[tabIndex]

            TabItem(
                modifier = Modifier,
                text = tab.displayName, isSelected = tab.isSelected, onClick = {
                    viewModel.selectedTabIndex.intValue = tabIndex
                    viewModel.changeTab(tab)

                    coroutineScope.launch {
                        // Runs in a new coroutine since the scroll animation suspends; the
                        // launched coroutine's scope is passed to the helper.
                        lazyListState.animateScrollAndCentralizeItem(tabIndex, this)
                    }
                })
        }
    }
}
