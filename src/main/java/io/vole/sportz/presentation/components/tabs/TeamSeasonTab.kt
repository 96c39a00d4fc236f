/*
 * Renders a team's season tab as a pull-to-refresh, vertically scrolling column of sections, each
 * chosen by its item's type. The data flows one way from TeamDetailViewModel: seasonTabData holds
 * the items, seasonTabDataState picks the loading, empty or success view, and isRefreshing drives
 * the refresh indicator. getTab is the only call back into the view model. It fires on first
 * composition, whenever the tab argument changes, and on every swipe. The favorite callbacks go
 * only to the next-match section.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.TeamSeasonContentType
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TeamDetailSeasonTab
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.presentation.teamdetail.components.LastMatchesView
import io.vole.sportz.presentation.teamdetail.components.TeamLeagueTableView
import io.vole.sportz.presentation.teamdetail.components.TeamNextMatchView
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.XXXSpace

/**
 * model defaults to hiltViewModel(), which resolves from the current ViewModelStoreOwner; callers
 * can pass their own instance to share or substitute it.
 */
@Composable
fun TeamSeasonTab(
    navController: NavController, modifier: Modifier = Modifier, teamId: String, tab: Tab,
    model: TeamDetailViewModel = hiltViewModel(),
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit
) {
    // These are delegated reads of Compose state, so this composable recomposes whenever the view
    // model replaces the list or the state.
    val tabData by model.seasonTabData
    val seasonTabDataState by model.seasonTabDataState
    // The State object is kept rather than delegated, and its value is read when building the
    // swipe state below.
    val isRefreshingDataState = model.isRefreshing.collectAsState()
    // Keyed on tab, so the load runs once on entering composition and again only when a different
    // tab is passed; recomposition alone never refetches.
    LaunchedEffect(tab){
        model.getTab(tab)
    }

    // The indicator mirrors isRefreshing, so it stays visible until the view model resets that
    // flow; a pull calls the same getTab as the initial load.
    SwipeRefresh(state = rememberSwipeRefreshState(isRefreshingDataState.value), onRefresh = {
        model.getTab(tab)
    }) {
        // Only Loading and Success draw anything; Empty and any other state leave the refresh area
        // blank.
        when (seasonTabDataState) {
            DataState.Loading -> LoadingStateView()
            DataState.Empty -> {}
            DataState.Success -> Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colors.secondaryBg())
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null list draws only the trailing spacer. Null items, or items whose type
                // matches none of the three cases, are skipped, so sections appear in list order.
                tabData?.forEach { item ->
                    when (item?.type) {
                        // Every section is preceded by the same XXSpace gap, so three items give
                        // three gaps plus the final XXXSpace one.
                        TeamSeasonContentType.nextMatch -> {
                            Spacer(Modifier.height(XXSpace))
                            TeamNextMatchView(
                                navController,
                                item,
                                onClickFavorite = onClickFavorite,
                                onClickUnFavorite = onClickUnFavorite
                            )
                        }
                        TeamSeasonContentType.lastMatches -> {
                            Spacer(Modifier.height(XXSpace))
                            LastMatchesView(
                                teamId,
                                item,
                                navController = navController
                            )
                        }
                        TeamSeasonContentType.leagueStanding -> {
                            Spacer(Modifier.height(XXSpace))
                            TeamLeagueTableView(
                                navController = navController,
                                teamSeason = item,
                                teamId = teamId
                            )
                        }
                        else -> {}
                    }

                }
                // This is the bottom padding after the last section. It is built from the modifier
                // parameter, so any modifiers the caller passed are chained in before the height.
                Spacer(modifier.height(XXXSpace))
            }
            else -> {}
        }
    }
}
