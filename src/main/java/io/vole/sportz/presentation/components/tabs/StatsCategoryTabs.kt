/*
 * Shows the stats categories as a horizontal row of tabs. A tap reports the tapped index to
 * onTabSelected and resets the scroll of the list that the caller passes in, using the caller's
 * coroutine scope.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.vole.sportz.domain.model.PlayerSeasonStatsData
import io.vole.sportz.presentation.components.TabItem2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One tab per category of the first stats entry; a tap selects it and scrolls the list back to
 * the top.
 */
@Composable
internal fun StatsCategoryTabs(
    statsTabData: PlayerSeasonStatsData?,
    selectedStatsTab: Int,
    onTabSelected: (Int) -> Unit,
    lazyListState: LazyListState,
    coroutineScope: CoroutineScope,
) {
    // Only the first entry's categories are read, so the tab indexes are positions in that entry's
    // list.
    val categories = statsTabData?.items?.firstOrNull()?.items
    // A null or empty category list draws no row at all.
    if (!categories.isNullOrEmpty()) {
        LazyRow {
            // A category with no displayName draws no tab but keeps its index. For example, if the
            // second category has no name, the visible tabs report 0 and 2.
            items(categories.size) { index ->
                categories[index].displayName?.let { name ->
                    TabItem2(
                        modifier = Modifier,
                        displayName = name,
                        isSelected = selectedStatsTab == index,
                        onClick = {
                            onTabSelected(index)
                            coroutineScope.launch { lazyListState.scrollToItem(0) }
                        }
                    )
                }
            }
        }
    }
}
