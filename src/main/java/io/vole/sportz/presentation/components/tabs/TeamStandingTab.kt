/*
 * Shows a team's standing groups: it asks the view model to load data for the given tab, then
 * shows a loading view, an empty view, or a scrollable row of group chips with the selected
 * group's league tables below. The selected group index is remembered here. The chip row writes it
 * and the content reads it, and it resets to the first group whenever a different tab arrives.
 * Swipe-to-refresh reloads through the same view model call as the first load. Each table title
 * opens a league detail screen and each ranked team opens a team detail screen.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Column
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
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TeamDetailStandingTabData
import io.vole.sportz.extension.divider3
import io.vole.sportz.extension.logoText
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondDivider
import io.vole.sportz.extension.standingItemDivider
import io.vole.sportz.presentation.components.DividerThick
import io.vole.sportz.presentation.components.DividerThin
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.LeagueTableDesc
import io.vole.sportz.presentation.components.LeagueTitle
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.StandingTeamItem
import io.vole.sportz.presentation.components.TabItem2
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun TeamStandingTab(
    navController: NavController,
    teamId: String,
    modifier: Modifier = Modifier,
    viewModel: TeamDetailViewModel = hiltViewModel(),
    tab: Tab
) {
    /* Bind values from ViewModel */

    val standingTabData = viewModel.standingTabData
    // The value of this state picks the branch below; any state other than Loading, Success or
    // Empty falls to the else branch and draws nothing.
    val standingTabDataState = viewModel.standingTabDataState
    val isRefreshing = viewModel.isRefreshing.collectAsState()

    // Kept across recompositions with no key, so only the tab effect below resets it; a swipe
    // refresh leaves it as it was.
    val selectedIndex = remember { mutableIntStateOf(0) }

    // Keyed on tab, so it runs on first composition and again each time a different tab is passed;
    // zeroing the index stops a selection from the previous tab pointing into the new list.
    LaunchedEffect(tab){
        viewModel.getTab(tab)
        selectedIndex.intValue = 0
    }

    // Refresh calls the same getTab as the effect but does not reset the selection.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = isRefreshing.value),
        onRefresh = { viewModel.getTab(tab) },
    ) {

        when (standingTabDataState.value) {
            DataState.Loading -> {
                LoadingStateView()
            }

            DataState.Success -> {
                // Null when the list is null; null or 0 hides both the chip row and the content,
                // while the Column and its top spacer still draw.
                val size = standingTabData.value?.size

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.height(XXSpace))

                    // The !! below depends on this check having seen a non-null list.
                    if(size != null && size > 0) {
                        StandingTabRow(
                            items = standingTabData.value!!,
                            selectedIndex = selectedIndex,
                            onTabSelected = remember(selectedIndex) {
                                { index ->
                                    selectedIndex.intValue = index
                                }
                            }
                        )
                    }

                    if(size != null && size > 0) {
                        // A refreshed list may be shorter than the kept selection; past its end
                        // nothing is shown.
                        TeamStandingContent(navController, teamId, modifier, data = standingTabData.value?.getOrNull(selectedIndex.intValue))
                    }
                }
                // This spacer is a sibling of the Column inside the refresh content, not part of
                // the scrolling Column.
                Spacer(modifier = Modifier.height(50.dp))
            }

            DataState.Empty -> {
                /* Null Infographic View */
                EmptyStateView(
                    icon = MaterialTheme.colors.logoText(),
                    message = R.string.no_team_info
                )
            }
            else -> {}
        }
    }
}

@Composable
private fun StandingTabRow(
    items: List<TeamDetailStandingTabData?>,
    selectedIndex: MutableState<Int>,
    onTabSelected: (index: Int) -> Unit,
) {
    LazyRow {
        // Null items or items without a displayName get no chip but keep their index, so indices
        // still match the full list the content reads with getOrNull; with items [A, null, C],
        // tapping C selects 2.
        itemsIndexed(items = items) { index, item ->
            if (item?.displayName != null) {
                TabItem2(
                    modifier = Modifier,
                    displayName = item.displayName,
                    isSelected = selectedIndex.value == index,
                    onClick = remember(onTabSelected, index) { { onTabSelected(index) } }
                )
            }
        }
    }
}

@Composable
private fun TeamStandingContent(
    navController: NavController,
    teamId:String,
    modifier: Modifier,
    data: TeamDetailStandingTabData?
) {
    Spacer(modifier = Modifier.height(XXSpace))

    // Each entry draws one competition block; a null data or null items draws only the spacer
    // above.
    data?.items?.forEachIndexed { index, item ->

        LeagueTitle(
            modifier = Modifier,
            id = item?.competitionId ?: "",
            name = item?.displayName ?: "",
            onDetailClick = {
                item?.competitionId?.let {
                    // Navigates only when competitionId is non-null, though the title itself is
                    // still given "" as its id.
                    navController.navigate(Screen.LeagueDetailScreen.createRoute(it))
                }
            }
        )

        LeagueTableDesc(
            modifier = Modifier
                .wrapContentWidth()
                .height(36.dp)
                .padding(horizontal = Space10),
            textColor = MaterialTheme.colors.primaryText(),
        )

        // The shown position is index + 1 over all entries, null ones included, so ranking [a,
        // null, c] shows c at position 3.
        item?.ranking?.forEachIndexed { index, rank ->
            if (rank != null) {
                // isHome is true for the row whose contestantId equals teamId.
                StandingTeamItem(
                    modifier = Modifier
                        .height(36.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    index = index + 1,
                    item = rank,
                    isHome = rank.contestantId == teamId,
                    onClickTeam = { navController.navigate(Screen.TeamDetailScreen.createRoute(rank.contestantId)) },
                    dividerColor = MaterialTheme.colors.divider3(),
                )
            }
            // Drawn for every ranking entry, so a null entry still leaves a divider.
            DividerThin(
                modifier = Modifier.padding(horizontal = Space10),
                dividerColor = MaterialTheme.colors.standingItemDivider()
            )
        }

        Spacer(modifier = Modifier.height(XXSpace))

        // Adds the thick divider and spacing only between competition blocks, never after the last
        // one.
        if (index != data.items.lastIndex) {
            DividerThick(
                modifier = Modifier,
                dividerColor = MaterialTheme.colors.secondDivider(),
            )
            Spacer(modifier = Modifier.height(XSpace))
        }

    }
}
