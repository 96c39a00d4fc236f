/*
 * Fills a lazy row with one TabItem per tab in tabState; clicking a tab stores its index in the
 * view model, calls changeTab with that tab, then launches an animated scroll on the shared list
 * state.
 */
package io.vole.sportz.presentation.playerdetail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.animateScrollAndCentralizeItem
import io.vole.sportz.presentation.components.TabItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabItemsContent(
    private val tabState: MutableState<ArrayList<Tab>?>,
    private val viewModel: PlayerDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState
) : Function1<LazyListScope, Unit> {
    @Override
    override fun invoke(scope: LazyListScope) {
        // The !! means tabState must hold a list before this content runs; a null value throws
        // here.
        val tabs: List<Tab> = tabState.value!!
        scope.itemsIndexed(tabs) { index, tab ->
            TabItem(Modifier, tab.displayName, tab.isSelected) {
                // The index comes from itemsIndexed, so it matches the tab's position in the list;
                // for example, clicking the third tab stores 2.
                viewModel.selectedTabIndex.intValue = index
                viewModel.changeTab(tab)
                // Scrolls the row so the selected tab is centred
                coroutineScope.launch {
                    lazyListState.animateScrollAndCentralizeItem(index, this)
                }
            }
        }
    }
}
