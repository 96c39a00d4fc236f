/*
 * Fills a lazy list with one TabItem per Tab, and the class itself serves as the list's content
 * lambda. On a click, the tab's index is written to the view model's selectedTabIndex, changeTab
 * receives the tab, and a coroutine on coroutineScope scrolls lazyListState to that index.
 * Selection and scrolling rely on a tab's list index matching its position.
 */
package io.vole.sportz.presentation.leaguedetail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.animateScrollAndCentralizeItem
import io.vole.sportz.presentation.components.TabItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabsContent(
    private val tabState: MutableState<ArrayList<Tab>>,
    private val viewModel: LeagueDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // This one snapshot supplies the count and every index lookup below.
        val tabs: List<Tab> = tabState.value
        // With a null key, Compose keys each item by its position.
        lazyListScope.items(
            count = tabs.size,
            key = null,
            contentType = { index ->
                // Items have no content type; the lookup only checks the index
                tabs[index]
                null
            },
            itemContent = { index ->
                val tab: Tab = tabs[index]
                TabItem(
                    modifier = Modifier,
                    text = tab.displayName,
                    isSelected = tab.isSelected,
                    onClick = {
                        viewModel.selectedTabIndex.intValue = index
                        viewModel.changeTab(tab)
                        coroutineScope.launch {
                            // Passes the clicked index and the launched coroutine's own scope.
                            lazyListState.animateScrollAndCentralizeItem(index, this)
                        }
                    }
                )
            }
        )
    }
}
