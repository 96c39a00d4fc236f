/*
 * Shows a team's fixture tab. The view model loads data for the given Tab, and the screen shows a
 * loading view, an empty view or the fixtures, depending on the view model's data state. On
 * success, a horizontal row of sub-tabs picks one entry from the loaded list by index, and
 * TeamFixtureView shows that entry. The selected index is local state shared with FixtureTabRow,
 * and it goes back to 0 whenever a new Tab is loaded.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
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
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TeamDetailFixtureTab2
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.TabItem2
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.presentation.teamdetail.components.TeamFixtureView
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun TeamFixtureTab(
    navController: NavController,
    modifier: Modifier = Modifier,
    teamId: String?,
    tab: Tab,
    model:TeamDetailViewModel = hiltViewModel()
) {

    val fixtureTabData = model.fixtureTabData
    val fixtureTabDataState = model.fixtureTabDataState
    val isRefreshing by model.isRefreshing.collectAsState()
    // Index into the full loaded fixture list, not into the visible chips; it starts at 0, the
    // first entry.
    var selectedIndex = remember {
        mutableIntStateOf(0)
    }

    // Keyed on tab, so a different Tab starts a fresh load and moves the selection back to the
    // first entry, while recomposing with the same tab does not reload.
    LaunchedEffect(tab) {
        model.getTab(tab)
        selectedIndex.intValue = 0
    }

    // Pull-to-refresh calls getTab with the same tab but leaves selectedIndex unchanged.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = {
            model.getTab(tab )
        }
    ) {


        // States other than Loading, Empty and Success draw nothing inside the refresh container.
        when (fixtureTabDataState.value) {

            DataState.Loading -> {
                LoadingStateView()
            }

            DataState.Empty -> {
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 90.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    MatchDetailEmptyView(modifier = modifier.align(Alignment.Center))
                }
            }

            DataState.Success -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally) {


                    Spacer(modifier = Modifier.height(XXSpace))

                    var list = fixtureTabData.value
                    // When the list is null or empty, the sub-tab row is hidden, and the fixture
                    // view below draws nothing either.
                    if(!list.isNullOrEmpty()) {
                        FixtureTabRow(list, selectedIndex) {
                            selectedIndex.intValue = it

                        }
                    }



                    // getOrNull handles an index left over from a refresh: if two entries come
                    // back while index 3 is selected, no fixture view is drawn instead of
                    // throwing.
                    list?.getOrNull(selectedIndex.intValue)?.let {
                        TeamFixtureView(
                            navController = navController,
                            fixtureResponse = it,
                            teamId = teamId
                        )
                    }

                    Spacer(modifier = Modifier.height(50.dp))
                }
            }
            else -> {

            }

        }
    }


}

/**
 * Entries whose displayName is null get no chip, but each chip keeps its index in the full list.
 * With entries A, B (no name) and C, the row shows A and C, and tapping C reports index 2, so the
 * caller shows entry C.
 */
@Composable
private fun FixtureTabRow(
    tabs: List<TeamDetailFixtureTab2>,
    selectedIndex: MutableState<Int>,
    onTabSelected: (Int) -> Unit
) {
    LazyRow {
        itemsIndexed(tabs) { index, tab ->

            if (tab.displayName != null) {
                TabItem2(
                    modifier = Modifier,
                    displayName = tab.displayName,
                    isSelected = selectedIndex.value == index,
                    onClick = {
                        onTabSelected(index)
                    }
                )
            }

        }
    }
}
