/*
 * Shows a player's overview tab inside a pull-to-refresh container, asking PlayerDetailViewModel
 * to load the given tab when the tab first appears, when it changes, and when the user swipes
 * down. The tab data, its load state and the refreshing flag are read from the view model as
 * Compose state, so a change to any of them redraws the screen. On success, each item is drawn
 * according to its type as a property, next-match or career block. Loading and empty states each
 * have their own view. Favorite, unfavorite and team clicks are passed straight up through the
 * callbacks.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.PlayerOverviewType
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.playerdetail.PlayerDetailViewModel
import io.vole.sportz.presentation.playerdetail.components.PlayerCareerView
import io.vole.sportz.presentation.playerdetail.components.PlayerNextMatchView
import io.vole.sportz.presentation.playerdetail.components.PlayerPropertyView
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun PlayerOverviewTab(
    navController: NavController,
    modifier: Modifier = Modifier,
    playerId: String?,
    tab: Tab,
    viewModel: PlayerDetailViewModel = hiltViewModel(),
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit,
    onClickTeam: (String) -> Unit
) {
    // Both values are read through delegation from Compose State objects, so when the view model
    // writes new data or a new state, this function recomposes.
    val overviewTabData by viewModel.overviewTabData
    val overviewTabDataState by viewModel.overviewTabDataState
    // isRefreshing is a flow collected as state, and it drives the swipe indicator so the spinner
    // shows while a reload is running.
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val selectedIndex = remember {
        mutableIntStateOf(0)
    }
    // The effect runs on first composition and again only when tab changes, not on every
    // recomposition, so a new tab triggers one load and resets selectedIndex to 0.
    LaunchedEffect(tab) {
        viewModel.getTab(tab)
        selectedIndex.intValue = 0
    }


    // onRefresh makes the same getTab call as the first load, so a pull reloads the current tab
    // rather than fetching anything different.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = {
            viewModel.getTab(tab)
        },
        content = {
            when (overviewTabDataState) {
                DataState.Success -> {
                    // A Success state whose data is null or whose item list is empty draws nothing
                    // inside the refresh container.
                    overviewTabData?.items?.let { items ->
                        if (items.isNotEmpty()) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                items(overviewTabData?.items!!) {
                                    // An item with a null type, or a type other than the three
                                    // handled here, falls to the else branch and renders nothing;
                                    // every block that is shown gets an XXSpace gap above it.
                                    when (it?.type) {
                                        PlayerOverviewType.property -> {
                                            Spacer(modifier = Modifier.height(XXSpace))
                                            PlayerPropertyView(modifier = Modifier, items = it)
                                        }

                                        PlayerOverviewType.nextMatch -> {
                                            Spacer(modifier = Modifier.height(XXSpace))
                                            PlayerNextMatchView(
                                                nextMatches = it,
                                                onClickFavorite = onClickFavorite,
                                                onClickUnFavorite = onClickUnFavorite,
                                                navController = navController
                                            )
                                        }

                                        PlayerOverviewType.careerStats -> {
                                            Spacer(modifier = Modifier.height(XXSpace))
                                            PlayerCareerView(
                                                modifier = Modifier,
                                                items = it,
                                                onClick = onClickTeam
                                            )
                                        }

                                        else -> {}
                                    }
                                }
                                item {

                                }
                            }
                        }
                    }
                }

                DataState.Loading -> LoadingStateView()
                // The Empty state shows a fixed message and icon; any state not listed here falls
                // to else and leaves the area blank.
                DataState.Empty -> EmptyStateView(
                    modifier = Modifier,
                    message = R.string.no_player_info,
                    icon = R.drawable.icon_line_up_empty
                )

                else -> {}
            }
        }
    )
}
