/*
 * Builds the player stats list: a season header, then, only once stats data is present, category
 * tabs, a card and one clickable row per stat of the chosen category, then a bottom spacer. The
 * tabs write the selected index, and the stat lookup reads that same index to pick a category.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.PlayerSeasonStatsData
import io.vole.sportz.presentation.components.GlassCard
import io.vole.sportz.presentation.components.SectionHeader
import kotlinx.coroutines.CoroutineScope

// LazyColumn content of the player stats tab: header, category tabs and the stats of the selected category.
internal fun LazyListScope.playerStatsItems(
    selectedIndex: MutableIntState,
    statsTabData: MutableState<PlayerSeasonStatsData?>,
    lazyListState: LazyListState,
    coroutineScope: CoroutineScope,
    onClick: (String) -> Unit
) {
    item(contentType = null) {
        SectionHeader("2025/26 Season Overview")
    }

    // With no data yet, the list holds just the header and the bottom spacer.
    if (statsTabData.value != null) {
        item(contentType = null) {
            // Choosing a tab stores its index in selectedIndex, which the category lookup below
            // reads.
            StatsCategoryTabs(
                statsTabData = statsTabData.value,
                selectedStatsTab = selectedIndex.intValue,
                onTabSelected = { selectedIndex.intValue = it },
                lazyListState = lazyListState,
                coroutineScope = coroutineScope,
            )
        }

        item(contentType = null) {
            GlassCard(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.extraLarge,
            )
        }

        // Takes the first entry's categories, indexed by the selected tab, so the index must be
        // within that list's bounds, as get throws otherwise.
        val category = statsTabData.value!!.items?.get(0)?.items?.get(selectedIndex.intValue)

        // A null category or stat list adds no rows.
        category?.items?.let { stats ->
            items(count = stats.size) { idx ->
                val item = stats[idx]

                Column(modifier = Modifier) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Clicking passes the stat's route, so a displayName of "Goals" gives
                    // "Statistics/Goals".
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clickable { onClick("Statistics/${item.displayName}") },
                    ) {}
                }
            }
        }
    }

    // Added whether or not data is present.
    item(contentType = null) {
        Spacer(modifier = Modifier.height(40.dp))
    }
}
