/*
 * Shows a player's detail page from view-model state, inside a modal bottom sheet used for season
 * selection. The screen loads the player when it first appears and again each time the selected
 * season changes. While loading it shows a centered indicator, and on success it shows a
 * collapsing-toolbar scaffold with a header and a body. The sheet state and coroutine scope are
 * created here and handed to both the season dialog and the toolbar.
 */
package io.vole.sportz.presentation.playerdetail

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.dialog.SeasonSelectionDialog
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import me.onebone.toolbar.ScrollStrategy

/**
 * The view model is obtained through Hilt by default, so callers normally pass only navigation,
 * the id and the favorite callbacks.
 */
@Composable
fun PlayerDetailScreen(
    navController: NavController,
    model: PlayerDetailViewModel = hiltViewModel(),
    id: String,
    onSelectedScreen: () -> Unit,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit,
) {
    // Remembered at the top level, so the collapse position survives switches between the Loading
    // and Success branches.
    val scaffoldState = rememberCollapsingToolbarScaffoldState()
    // The sheet starts hidden.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Reading through the delegate subscribes this composable, so a new season recomposes the
    // screen and restarts the effect keyed on it.
    val selectedSeason by model.selectedSeason
    val summaryData = model.summaryData

    // Passed only to the toolbar, together with the tab state.
    val state = rememberLazyListState()

    // Tied to this composition, so coroutines launched from the sheet or toolbar are cancelled
    // when the screen leaves.
    val coroutineScope = rememberCoroutineScope()

    // Kept as a State object and read inside the sheet content, so only that content tracks load
    // changes.
    val dataState = model.dataState

    val tabState = model.tabState

    val favoriteState = model.isFavoriteState

    // Reload the player whenever the selected season changes
    LaunchedEffect(selectedSeason) {
        // Runs on first composition too, and calls this hook before each fetch.
        onSelectedScreen()
        model.getPlayerDetail(id)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            SeasonSelectionDialog(
                summaryData.value?.seasonNames, Modifier, sheetState, coroutineScope,
                SeasonSelectedHandler(model)
            )
        },
        sheetState = sheetState,
        content = {
            when (dataState.value) {
                // Any DataState other than Loading or Success leaves the content empty.
                DataState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingView()
                    }
                }

                DataState.Success -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // With ExitUntilCollapsed, scrolling the body up collapses the toolbar to
                        // its minimum height before the body itself scrolls.
                        CollapsingToolbarScaffold(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .background(color = MaterialTheme.colors.secondaryBg()),
                            state = scaffoldState,
                            scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
                            toolbar = {
                                playerDetailToolbar(
                                    favoriteState, navController, id, summaryData, sheetState,
                                    tabState, state, onClickUnFavorite, model, onClickFavorite,
                                    model.selectedSeason, coroutineScope
                                )
                            },
                            body = {
                                playerDetailBody(
                                    dataState, tabState, navController, id,
                                    onClickFavorite, onClickUnFavorite
                                )
                            })
                    }
                }

                else -> {}
            }

        }
    )
}
