/*
 * Shows a league's standings inside a pull-to-refresh container. The screen asks the view model to
 * load the tab, then draws a loading, empty or table view depending on the view model's data
 * state. Two remembered indices are passed down the tree: one picks the standings group and one
 * picks the competition within that group. Both are reset to zero whenever the tab changes. The
 * two chip rows write these indices on click, the content reads them to pick which ranking to
 * draw, and each team row navigates to the team detail route.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.LeagueStandingItem
import io.vole.sportz.domain.model.LeagueStandings
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.standingItemDivider
import io.vole.sportz.presentation.components.DividerThin
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.LeagueTableDesc
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.PromotionRelegationInfo
import io.vole.sportz.presentation.components.StandingTeamItem
import io.vole.sportz.presentation.components.TabItem
import io.vole.sportz.presentation.components.TabItem2
import io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.XXXSpace

@Composable
fun LeagueStandingTab(
    modifier: Modifier = Modifier,
    navController: NavController,
    tab: Tab,
    id: String,
    model: LeagueDetailViewModel = hiltViewModel()
) {

    // Data and state are read as Compose state objects rather than copied, so any update from the
    // view model recomposes this tab; isRefreshing is collected so the refresh indicator follows
    // it.
    val standingData = model.standingTabData
    val dataState = model.standingTabDataState
    val isRefreshing by model.isRefreshing.collectAsState()


    // Index into the outer list of standings groups; StandingTabRow writes it and
    // LeagueStandingContent reads it.
    val standingRankTab = remember {
        mutableIntStateOf(0)
    }

    // Index into the competitions of the selected group; CompetitionTabRow writes it.
    val innerIndex = remember {
        mutableIntStateOf(0)
    }

    // Runs again only when tab changes: it loads that tab's data and zeroes both indices, so a
    // selection made in the previous tab does not carry over into the new list.
    LaunchedEffect(key1 = tab) {
        model.getLeagueTab(tab)
        standingRankTab.intValue = 0
        innerIndex.intValue = 0
    }



    // A pull to refresh reloads the same tab without resetting the indices, so the content must
    // cope with indices beyond the new list sizes.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = { model.getLeagueTab(tab) }
    ) {
        // States other than the three handled here draw nothing inside the refresh container.
        when (dataState.value) {
            DataState.Loading -> {
                LoadingStateView()
            }
            DataState.Empty -> {
                EmptyStateView(icon = R.drawable.icon_knockout_empty, message = R.string.no_league_info)
            }
            // The MutableState holders themselves are passed, so the chip rows can write the
            // selection back and cause this content to recompose.
            DataState.Success -> LeagueStandingContent(
                list = standingData.value,
                navController = navController,
                selectedIndex = standingRankTab,
                modifier = Modifier,
                innerIndex = innerIndex
            )
            else -> {}
        }
    }


}


/**
 * Draws the standings in a vertically scrolling column; a null or empty list leaves only the top
 * and bottom spacers.
 */
@Composable
private fun LeagueStandingContent(
    modifier: Modifier,
    list: List<LeagueStandings>?,
    selectedIndex: MutableState<Int>,
    innerIndex: MutableState<Int>,
    navController: NavController,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(XXSpace))
        if (!list.isNullOrEmpty()) {
            StandingTabRow(list, selectedIndex)
            Spacer(modifier = Modifier.height(XXSpace))
            // selectedIndex points into the outer standings list and is set only by StandingTabRow
            // or the reset above; a refreshed, shorter list shows nothing past its end.
            val competitions = list.getOrNull(selectedIndex.value)?.competitions
            if (!competitions.isNullOrEmpty()) {
                // fall back to the first competition when the stored index is out of range
                var competitionIndex = innerIndex.value
                // Only the local competitionIndex falls back. innerIndex keeps its stored value, so
                // returning to a group with enough competitions restores the earlier pick.
                if (competitions.size <= innerIndex.value) {
                    // Example: with 2 competitions, a stored innerIndex of 2 gives 2 <= 2, so the
                    // table shows competition 0; a stored 1 shows the second one.
                    competitionIndex = 0
                }
                // The competition chips appear only when there is more than one competition; with
                // exactly one, innerIndex is never changed from here.
                if (competitions.size > 1) {
                    CompetitionTabRow(competitions, innerIndex)
                    Spacer(modifier = Modifier.height(XXSpace))
                }
                // Column header shown above the rows, at the same fixed 36 dp height used for each
                // team row.
                LeagueTableDesc(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(36.dp)
                        .padding(Space10),
                    textColor = MaterialTheme.colors.primaryText()
                )

                // Null competitions or rankings skip the table and the legend, leaving only the
                // header.
                val ranking = competitions[competitionIndex]?.ranking
                if (!ranking.isNullOrEmpty()) {
                    // The shown position is index + 1, taken from the list order rather than from
                    // the item, so the third entry is labelled 3. Null entries draw no team row. A
                    // team's index colour comes from the first promotion/relegation entry whose
                    // rankId matches, and is null when none matches.
                    ranking.forEachIndexed { index, item ->
                        item?.let { teamRank ->
                            StandingTeamItem(
                                modifier = Modifier
                                    .height(36.dp)
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp),
                                index = index + 1,
                                item = item,
                                onClickTeam = { _ ->
                                    navController.navigate(
                                        Screen.TeamDetailScreen.createRoute(
                                            item.contestantId
                                        )
                                    )
                                },
                                indexColor = competitions[competitionIndex]?.promotionRelegationInfo?.firstOrNull { it?.rankId == teamRank.rankId }?.color,
                                dividerColor = MaterialTheme.colors.divider(),
                            )
                        }
                        // The divider sits outside the let, so a null ranking entry still adds a
                        // divider line.
                        DividerThin(
                            Modifier.padding(horizontal = Space10),
                            dividerColor = MaterialTheme.colors.standingItemDivider()
                        )
                    }
                    // The legend shows only when the ranking is non-empty and promotion/relegation
                    // info exists; it is handed an ArrayList copy of that info.
                    val promotionRelegationInfo =
                        competitions[competitionIndex]?.promotionRelegationInfo
                    if (!promotionRelegationInfo.isNullOrEmpty()) {
                        PromotionRelegationInfo(
                            Modifier,
                            ArrayList(promotionRelegationInfo)
                        )
                    }
                }

            }

        }

        // The bottom spacer is added in every case, including an empty list.
        Spacer(modifier = Modifier.height(XXXSpace))
    }

}

/**
 * Lazily lays out one chip per group. Groups with a null or empty displayName get no chip, but the
 * chips keep their positions in the full list, so the index they write still lines up with
 * list.getOrNull in the content.
 */
@Composable
private fun StandingTabRow(
    list: List<LeagueStandings>?,
    selectedIndex: MutableState<Int>
) {
    LazyRow {
        if (!list.isNullOrEmpty()) {
            itemsIndexed(list) { index, item ->
                val name = item?.displayName
                if (!name.isNullOrEmpty()) {
                    TabItem2(
                        modifier = Modifier,
                        isSelected = selectedIndex.value == index,
                        displayName = name,
                        onClick = {
                            selectedIndex.value = index
                        }
                    )
                }
            }
        }
    }

}


/**
 * Non-lazy, horizontally scrollable and centred row, 30 dp high, with one chip per competition
 * that has a name. The highlighted chip is the one equal to the stored index, not the local
 * fallback index.
 */
@Composable
private fun CompetitionTabRow(
    list: ArrayList<LeagueStandingItem>?,
    selectedIndex: MutableState<Int>
) {
    if (!list.isNullOrEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .height(30.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // forEachIndexed uses indices from the full list, so skipping unnamed entries keeps
            // each written index equal to that competition's position in competitions.
            list.forEachIndexed { index, item ->
                val name = item?.displayName
                if (!name.isNullOrEmpty()) {
                    TabItem(
                        modifier = Modifier,
                        isSelected = selectedIndex.value == index,
                        text = name,
                        onClick = {
                            selectedIndex.value = index
                        }
                    )
                }
            }

        }
    }

}
