/*
 * Renders a player's stats tab as a pull-to-refresh screen whose data and loading state live in
 * PlayerDetailViewModel. PlayerStatsTab asks the view model to load the given tab, then shows a
 * loading view, an empty message or a lazy list according to the model's data state. The list
 * content comes from playerStatsItems, and StatItemView draws one stat group as a header over a
 * rounded card of striped rows. Tab changes and the refresh gesture both call model.getTab, so
 * this code only reads state that the view model updates.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.PlayerStatsGroup
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.iconStatsEmpty
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.extension.subtitleText
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.HeaderText
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.playerdetail.PlayerDetailViewModel
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.XSpace

@Composable
fun PlayerStatsTab(
    modifier: Modifier = Modifier,
    tab: Tab,
    model: PlayerDetailViewModel = hiltViewModel(),
    onClick: (String) -> Unit
) {
    // View data
    val itemList = model.statsTabData
    val statViewDataStateFlow = model.statsTabDataState

    // View data state flows
    val isRefreshing = model.isRefreshing
        .collectAsState()

    // UI interaction
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered sticky-header index shared with playerStatsItems; it survives recomposition and
    // is reset only when the tab changes.
    val stickHeaderIndex = remember { mutableIntStateOf(0) }

    // reload the tab's stats whenever the tab changes
    LaunchedEffect(key1 = tab) {
        // LaunchedEffect restarts whenever tab is no longer equal to the previous key, so
        // switching tabs loads that tab's stats once rather than on every recomposition.
        model.getTab(tab)
        // Reset after requesting the new tab so the previous tab's sticky-header position does not
        // carry over to the new list.
        stickHeaderIndex.intValue = 0
    }

    // View Setup
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing.value),
        onRefresh = {
            model.getTab(tab)
        },
    ) {
        // Any state other than these three draws nothing inside the SwipeRefresh container.
        when (statViewDataStateFlow.value) {
            DataState.Loading -> {
                LoadingStateView()
            }
            DataState.Empty -> {
                EmptyStateView(
                    message = R.string.no_stats_info,
                    icon = MaterialTheme.colors.iconStatsEmpty()
                )
            }
            DataState.Success -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The list state and coroutine scope created above are passed in so the item
                    // builder can scroll the list; the click callback forwards its String
                    // unchanged to onClick.
                    playerStatsItems(
                        stickHeaderIndex,
                        itemList, listState, coroutineScope
                    ) {
                        onClick(it)
                    }
                }
            }
            else -> {
            }
        }
    }
}

/**
 * Draws one stat group as a header, a padded rounded card of rows and a bottom spacer; if
 * group.items is null the card is still drawn with no rows.
 */
@Composable
internal fun StatItemView(group: PlayerStatsGroup, onClick: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeaderText(Modifier, group.displayName)
        Spacer(Modifier.height(Space))
        Column(
            modifier = Modifier
                .padding(horizontal = XSpace)
                .clip(RoundedCornerShape(size = XSpace))
                .background(MaterialTheme.colors.componentBg())
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Entries with a null or empty displayName are skipped, but index still counts them,
            // so the row colours follow positions in the raw list rather than the rows that are
            // shown.
            group.items?.forEachIndexed { index, item ->
                if (!item?.displayName.isNullOrEmpty()) {
                    // The !! on displayName cannot fail here because the check above has already
                    // excluded null; a null displayValue is shown as the text "null" by
                    // toString().
                    StatItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(
                                if (index.isEven())
                                    MaterialTheme.colors.firstItemBg()
                                else
                                    MaterialTheme.colors.secondItemBg()
                            ),
                        statName = item?.displayName!!,
                        valueText = item.displayValue.toString()
                    )
                }
            }
        }
        Spacer(Modifier.height(Space))
    }
}

/**
 * One fixed-height row that shows the stat name on the left and its value on the right.
 */
@Composable
private fun StatItem(modifier: Modifier, statName: String, valueText: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(XSpace))
        Text(
            text = statName,
            color = MaterialTheme.colors.subtitleText(),
            style = bottomBarItemDefaultStyle
        )
        // The weighted spacer takes all the remaining width, pushing the value to the trailing
        // edge between the XSpace and Space12 insets.
        Spacer(Modifier.weight(1f))
        Text(
            text = valueText,
            color = MaterialTheme.colors.primaryText(),
            style = bottomBarItemDefaultStyle
        )
        Spacer(modifier = Modifier.width(Space12))
    }
}
