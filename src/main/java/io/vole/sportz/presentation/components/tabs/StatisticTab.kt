/*
 * Draws a statistics tab from a TabResponse whose data is Gson's untyped list of maps. The list is
 * turned into TeamDetailStatisticItem objects once per data change. Each item then becomes a
 * group: a title label, then one rounded row per stat, with the stat name at the start and its
 * value at the end, and dividers between rows. Null or empty data shows a centred empty view
 * instead. The caller's modifier is reused on the spacers, titles, rows and dividers, so anything
 * it carries is applied to each of them.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import io.vole.sportz.domain.model.TabResponse
import io.vole.sportz.domain.model.TeamDetailStatisticItem
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.addCommentStyle
import io.vole.sportz.ui.theme.itemTitle

@Composable
fun StatisticTab(modifier: Modifier = Modifier, tab: TabResponse) {
    // Null data or an empty list falls to the else branch, so the parsing below only ever sees at
    // least one element.
    if (tab.data != null && (tab.data as ArrayList<*>).isNotEmpty()) {
        // remember is keyed on the tab data, so the list is built again only when that data changes.
        // Recomposition reuses it instead of parsing again.
        val teamDetailStatisticItems = remember(tab.data) {
            // Re-serialize each raw Gson map into a typed statistic item
            val gson = Gson()
            val list = ArrayList<TeamDetailStatisticItem>()
            // Each element must be a LinkedTreeMap, the form Gson gives a JSON object parsed
            // without a type, or the cast throws.
            for (element in tab.data as ArrayList<*>) {
                list.add(
                    gson.fromJson(
                        gson.toJsonTree(element as LinkedTreeMap<*, *>).toString(),
                        TeamDetailStatisticItem::class.java
                    )
                )
            }
            list
        }
        // Items render in list order, each preceded by a spacer.
        teamDetailStatisticItems.forEachIndexed { index, item ->
            Spacer(modifier.height(XXSpace))
            // A null name still takes its 30dp title row, shown as an empty string.
            Text(
                text = item.name ?: "",
                modifier = modifier
                    .padding(start = XXSpace)
                    .padding(start = XSpace)
                    .height(30.dp)
                    .wrapContentHeight(),
                color = MaterialTheme.colors.primaryText(),
                style = itemTitle
            )
            // id is the row index within this item's stats, used only to decide on dividers; i is
            // the stat entry.
            item.stats.forEachIndexed { id, i ->
                Row(
                    modifier = modifier
                        .padding(horizontal = XXSpace)
                        .height(30.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colors.firstItemBg())
                        .padding(horizontal = XXSpace),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = i.name,
                        modifier = Modifier,
                        color = MaterialTheme.colors.primaryText(),
                        style = addCommentStyle
                    )
                    // The weighted spacer takes all free width, pushing the value to the row's
                    // trailing edge.
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = i.value,
                        modifier = Modifier,
                        color = MaterialTheme.colors.primaryText(),
                        style = addCommentStyle
                    )
                }
                // Dividers go only between rows: with 3 stats, they follow rows 0 and 1 but not
                // row 2.
                if (id != item.stats.size - 1)
                    Box(
                        modifier
                            .height(1.dp)
                            .padding(horizontal = XXSpace)
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.divider())
                    )
            }
        }
        // Adds bottom spacing after the last group.
        Spacer(modifier.height(XXSpace))
    } else Box(modifier.fillMaxWidth().padding(top = 90.dp)) {
        // The empty view is centred in a full-width box placed 90dp below the top.
        MatchDetailEmptyView(modifier.align(Alignment.Center))
    }
}
