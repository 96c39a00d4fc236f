/*
 * Shows a team's stats tab as a pull-to-refresh screen driven by TeamDetailViewModel. TeamStatsTab
 * loads the given Tab through getTab, then switches on the load state. On success it draws a
 * season row (TeamStatsTabRow) and a competition row (TeamCompetitionTabRow) for the chosen
 * season, then a card of stat rows for each non-empty group. The two selection indexes are
 * remembered in TeamStatsTab and passed down as MutableState, so the child rows write into state
 * the parent reads. Picking a season always resets the competition index to 0.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TeamStatsTabContent
import io.vole.sportz.domain.model.TeamStatsTabData
import io.vole.sportz.extension.animateScrollAndCentralizeItem
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.logoText
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.HeaderText
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.StatPerformerItem
import io.vole.sportz.presentation.components.TabItem
import io.vole.sportz.presentation.components.TabItem2
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import kotlinx.coroutines.launch

@Composable
fun TeamStatsTab(
    navController: NavController, modifier: Modifier = Modifier,
    model: TeamDetailViewModel = hiltViewModel(), tab: Tab
) {

    // Both values are State objects held by the view model and read by delegation, so any change
    // to the data or its DataState recomposes this screen.
    val statsTabData by model.statsTabData
    val statsTabDataState by model.statsTabDataState


    // collectAsState with no initial value only applies to a StateFlow, so the spinner starts from
    // the flow's current value.
    val isRefreshing by model.isRefreshing.collectAsState()


    // Index into statsTabData, the season list.
    val selectedTab = remember { mutableIntStateOf(0) }
    // Index into the selected season's items, the competition list. It is only meaningful together
    // with selectedTab.
    val selectedCompetitionTab = remember { mutableIntStateOf(0) }

    // Keyed on tab, so this reloads and clears both indexes only when a different Tab arrives.
    // Otherwise indexes from the previous tab could point past the new lists.
    LaunchedEffect(key1 = tab) {
        model.getTab(tab)
        selectedTab.intValue = 0
        selectedCompetitionTab.intValue = 0

    }

    // A pull-to-refresh calls getTab with the same tab but keeps both indexes. The range checks
    // below therefore cope with lists that shrink after a refresh.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = { model.getTab(tab) }) {
        // Any DataState other than Empty, Loading or Success falls to the else branch and draws
        // nothing.
        when (statsTabDataState) {
            DataState.Empty -> {
                EmptyStateView(icon = MaterialTheme.colors.logoText(), message = R.string.no_stats_info)

            }

            DataState.Loading -> {
                LoadingStateView()
            }

            DataState.Success -> {
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {


                    Spacer(modifier = Modifier.height(XXSpace))

                    // Keyed on the two state holders, which stay the same object across
                    // recompositions, so TeamStatsTabRow gets the same lambda each time. Resetting
                    // the competition to 0 matters because competition indexes belong to one
                    // season only.
                    val selectTabSeason = remember(selectedTab, selectedCompetitionTab) {
                        { index: Int ->
                            selectedTab.intValue = index
                            selectedCompetitionTab.intValue = 0
                        }
                    }

                    TeamStatsTabRow(statsTabData, selectedTab,selectTabSeason)
                    Spacer(modifier = Modifier.height(XXSpace))

                    // With plain let rather than ?.let, `it` is null when the season index is out
                    // of range or the season has no items. The check below treats null and empty
                    // alike and shows nothing under the season row.
                    statsTabData?.getOrNull(selectedTab.intValue)?.items.let {
                        if (it?.isNotEmpty() == true) {
                            var index = 0
                            // Fall back to the first competition when the stored index is out of range
                            if (it.size > selectedCompetitionTab.intValue) {
                                // Example: if the season has 2 competitions and the stored index
                                // is 3, index becomes 0. The stats of competition 0 are shown, but
                                // no competition tab is highlighted, because 3 matches no
                                // position.
                                index = selectedCompetitionTab.intValue
                            } else {
                                index = 0
                            }
                            // Gets the whole list and the raw state rather than the clamped index,
                            // so clicks set selectedCompetitionTab directly.
                            TeamCompetitionTabRow(it, selectedCompetitionTab)
                            // A null competition entry or null item list leaves statsItems null,
                            // and forEach is then skipped.
                            it[index]?.items.let { statsItems ->
                                statsItems?.forEach { items ->
                                    if (items?.items.isNullOrEmpty().not()) {
                                        Spacer(modifier = Modifier.height(XXSpace))
                                        HeaderText(modifier = Modifier, displayName = items?.displayName)
                                        if (items?.items.isNullOrEmpty().not()) {
                                            Column(
                                                modifier = Modifier
                                                    .padding(horizontal = XSpace)
                                                    .clip(
                                                        RoundedCornerShape(XSpace)
                                                    )
                                                    .background(MaterialTheme.colors.componentBg())
                                                    .fillMaxWidth()
                                                    .wrapContentHeight(),
                                                horizontalAlignment = Alignment.CenterHorizontally

                                            ) {
                                                // The background depends only on the row's position
                                                // within its group, through isEven on itemIndex. It
                                                // restarts at index 0 for each group.
                                                items?.items?.forEachIndexed { itemIndex, item ->
                                                    val rowModifier =
                                                        Modifier
                                                            .fillMaxWidth()
                                                            .height(30.dp)

                                                    val background =
                                                        if (itemIndex.isEven()) MaterialTheme.colors.firstItemBg() else MaterialTheme.colors.secondItemBg()
                                                    // statName falls back to an empty string. valueText
                                                    // uses displayValue first, else value.toString(); on
                                                    // a null receiver Kotlin's toString gives the text
                                                    // "null".
                                                    StatPerformerItem(
                                                        modifier = rowModifier.background(background),
                                                        statName = item?.displayName ?: "",
                                                        valueText = item?.displayValue
                                                            ?: item?.value.toString(),
                                                        onClickPlayer = {
                                                            if (item?.player?.id.isNullOrEmpty()
                                                                    .not()
                                                            ) {
                                                                // The !! relies on the check just above, which
                                                                // allows navigation only for a non-null, non-empty
                                                                // player id. Rows without one do nothing on click.
                                                                navController.navigate(
                                                                    Screen.PlayerDetailScreen.createRoute(
                                                                        item?.player?.id!!
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    )

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Fixed trailing space after the last card inside the scrolling column.
                    Spacer(modifier = Modifier.height(50.dp))

                }

            }

            else -> {}
        }

    }

}


/**
 * Draws one TabItem2 per season that has a displayName. Null entries and null names are skipped,
 * but each item keeps its position in statsTabData as its index, so highlighting and selection
 * stay aligned with the list the parent indexes.
 */
@Composable
private fun TeamStatsTabRow(
    statsTabData: List<TeamStatsTabData?>?,
    selectedTab: MutableState<Int>,
    selectTabSeason: (Int) -> Unit
) {
    LazyRow {
        // A null list leaves the LazyRow empty.
        statsTabData?.let { tabs ->
            itemsIndexed(tabs) { index: Int, item: TeamStatsTabData? ->
                item?.displayName?.let {
                    // Selection is matched by position, not by name, so two seasons with the same
                    // displayName are still told apart.
                    val isSelected = selectedTab.value == index


                    // Remembered per callback and index, so each item keeps one onClick instance
                    // across recompositions.
                    val clickAction = remember(
                        selectTabSeason,
                        index
                    ) {
                        { selectTabSeason(index) }
                    }

                    TabItem2(
                        modifier = Modifier,
                        displayName = it,
                        isSelected = isSelected,
                        onClick = clickAction
                    )
                }


            }
        }
    }


}


/**
 * Lays out the competitions in a horizontally scrolling, centred Row instead of a lazy list. As
 * with seasons, entries without a displayName are skipped, but the others keep their list position
 * as their index.
 */
@Composable
private fun TeamCompetitionTabRow(
    competitions: List<TeamStatsTabContent?>,
    selectedCompetition: MutableState<Int>
) {
    val coroutineScope = rememberCoroutineScope()

    val state = rememberLazyListState()



    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        competitions.forEachIndexed { index, item ->
            item?.displayName?.let {
                // Compared against the unclamped stored index, so an out-of-range value highlights
                // no tab.
                val isSelected = selectedCompetition.value == index

                // Writes straight into the state remembered in TeamStatsTab. The parent then
                // recomposes with the chosen competition while the season index stays unchanged.
                val clickAction = remember(selectedCompetition, index) {
                    { selectedCompetition.value = index }
                }

                TabItem(
                    modifier = Modifier,
                    text = it,
                    isSelected = isSelected,
                    onClick = clickAction
                )
                // This coroutine is launched during composition, once for each labeled competition
                // on every pass, with that competition's index and its own scope.
                coroutineScope.launch {
                    state.animateScrollAndCentralizeItem(index, this)
                }

            }
        }
    }


}
