/*
 * Shows a team's detail page: a season-picker bottom sheet wraps content that changes with the
 * view model's data state. The view model's state holders for selected season, summary, data
 * state, tab and favorite are passed down as objects, so the toolbar and body watch the same
 * values as this screen. Clicks in the sheet go to a SeasonSelectionHandler built around the
 * model. Only Loading and Success draw anything, and any other state leaves the content empty.
 */
package io.vole.sportz.presentation.teamdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.dialog.SeasonSelectionDialog
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import me.onebone.toolbar.ScrollStrategy

/**
 * teamId is the key for every fetch and is passed to both toolbar and body, while the caller's
 * modifier is applied only to the body.
 */
@Composable
fun TeamDetailScreen(
    navController: NavController, modifier: Modifier = Modifier, model: TeamDetailViewModel = hiltViewModel(),
    teamId: String,
    onSelectedTab: (TabType) -> Unit,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit,
    onSelectedScreen: () -> Unit
) {
    val scaffoldState = rememberCollapsingToolbarScaffoldState()
    // The sheet starts hidden, and the toolbar gets this same state object as the dialog.
    val dialogState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // This is held as a state object rather than its value, so the toolbar reads the same instance
    // and the effect below can key on its current value.
    val selectedSeason = model.selectedSeason
    val summaryData = model.summaryData
    // Only the toolbar gets this list state, not the body.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val dataState = model.dataState
    val tabState = model.tabState
    val favoriteState = model.isFavoriteState
    // Reload the team details whenever the selected season changes
    LaunchedEffect(selectedSeason.value) {
        // onSelectedScreen runs before every fetch, including the first composition, because the
        // effect also launches once on entry.
        onSelectedScreen()
        model.getTeamDetails(teamId)
    }
    // The sheet content is composed even while hidden, so seasonNames may be null until the
    // summary has loaded.
    ModalBottomSheetLayout(sheetState = dialogState, sheetContent = {
        SeasonSelectionDialog(
            summaryData.value?.seasonNames,
            Modifier,
            sheetState = dialogState,
            coroutine = coroutineScope,
            onClick = SeasonSelectionHandler(model)
        )
    }, content = {
        when (dataState.value) {
            // While loading, a spinner is centred in place of the whole page.
            DataState.Loading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) { LoadingView() }

            DataState.Success -> {
                Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
                ) {
                    // ExitUntilCollapsed makes the toolbar shrink as the body scrolls up and grow
                    // back only once the body is back at its top.
                    CollapsingToolbarScaffold(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(MaterialTheme.colors.secondaryBg()),
                        state = scaffoldState,
                        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
                        toolbar = {
                            TeamDetailToolbar(
                                isFavorite = favoriteState,
                                navController = navController,
                                teamId = teamId,
                                teamSummary = summaryData,
                                sheetState = dialogState,
                                tabState = tabState,
                                lazyListState = listState,
                                onClickUnFavorite = onClickUnFavorite,
                                viewModel = model,
                                onClickFavorite = onClickFavorite,
                                selectedSeason = selectedSeason,
                                coroutineScope = coroutineScope
                            )
                        },
                        body = {
                            TeamDetailBody(
                                dataState,
                                tabState,
                                onSelectedTab,
                                navController,
                                teamId,
                                onClickFavorite,
                                onClickUnFavorite,
                                modifier
                            )
                        }
                    )
                }
            }

            else -> {

            }

        }
    })


}
