package io.vole.sportz.presentation.livescore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.R
import io.vole.sportz.extension.logoText
import io.vole.sportz.extension.primaryBg
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.livescore.components.LeagueLiveMatchItem
import io.vole.sportz.presentation.livescore.components.LiveScoreCalendarTopBar2
import io.vole.sportz.presentation.livescore.components.LiveScoreCalendarTopBar2Events
import io.vole.sportz.presentation.livescore.components.SearchOverlay
import io.vole.sportz.presentation.util.Screen

/**
 * The day's matches grouped by league, under the calendar strip with its search.
 */
@Composable
fun LiveScoreScreen(
    navController: NavController,
    viewModel: LiveScoreViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val searchResults by viewModel.searchResults.collectAsState()

    val listener = object : Events {
        override fun onClickMatchDetail(matchId: String) {
            navController.navigate(Screen.MatchDetailScreen.createRoute(matchId))
        }

        override fun onClickLeagueDetail(leagueId: String) {
            navController.navigate(Screen.LeagueDetailScreen.createRoute(leagueId))
        }
    }
    val topBarListener = object : LiveScoreCalendarTopBar2Events {
        override fun onClickProfile() {
            navController.navigate(Screen.ProfileScreen.route)
        }

        override fun onClickFilter() {}

        override fun onClickCalendar() {}

        override fun onClickTime(time: Long) {
            viewModel.getSpecificDateMatches(time, context)
        }
    }

    LaunchedEffect(Unit) {
        viewModel.getAllMatch(context)
    }
    // Live updates only while the screen is shown.
    DisposableEffect(Unit) {
        viewModel.connectSocket(context)
        onDispose { viewModel.disconnectSocket(context) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primaryBg()),
    ) {
        // The top bar fills the height it is given, so it is the list's first item.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                LiveScoreCalendarTopBar2(
                    currentDate = viewModel.selectedDateState.value,
                    liveScoreViewModel = viewModel,
                    listener = topBarListener,
                )
            }
            if (viewModel.dataState.value == DataState.Empty) {
                item { EmptyStateView(icon = MaterialTheme.colors.logoText(), message = R.string.no_match) }
            }
            items(viewModel.allMatchState.filterNotNull()) { league ->
                LeagueLiveMatchItem(
                    leagueResponse = league,
                    isSearchVisible = viewModel.isSearchOverlayVisible.value,
                    listener = listener,
                    onClickFavorite = { target ->
                        if (target.isFavorite) {
                            viewModel.deleteMatchFavoriteRequest(target.id)
                        } else {
                            viewModel.addMatchFavoriteRequest(target)
                        }
                    },
                )
            }
            item { LiveScoreSpacerOne() }
        }
        SearchOverlay(
            isVisible = viewModel.isSearchOverlayVisible.value,
            searchResults = searchResults,
            navController = navController,
            onClose = { viewModel.closeSearchOverlay() },
        )
    }
}
