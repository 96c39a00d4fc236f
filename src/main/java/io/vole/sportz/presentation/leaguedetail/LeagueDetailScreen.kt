/*
 * Shows one league's detail screen: it reads season, data, favorite, tab and summary state from
 * the view model, loads the league for the given id when the screen enters composition and again
 * whenever the selected season changes, and wraps the main content in a season-picker bottom
 * sheet. Picking a season only writes the view model's selectedSeason, which restarts the load
 * effect, so the sheet never calls the loader itself. All state holders, callbacks and the
 * coroutine scope are handed down to LeagueDetailContent.
 */
package io.vole.sportz.presentation.leaguedetail

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.presentation.dialog.SeasonSelectionDialog
import me.onebone.toolbar.ExperimentalToolbarApi
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@OptIn(ExperimentalMaterialApi::class, ExperimentalToolbarApi::class)
@Composable
fun LeagueDetailScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    model: LeagueDetailViewModel = hiltViewModel(),
    id: String,
    onSelectedScreen: () -> Unit,
    onSelectedTab: (TabType) -> Unit,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit,
    onClickMatchFavorite: (String) -> Unit,
    onClickMatchUnFavorite: (String) -> Unit,
) {

    // Collapsing toolbar state, kept apart from the Material scaffold state below; only
    // LeagueDetailContent receives it.
    val scaffoldState = rememberCollapsingToolbarScaffoldState()
    // Starts hidden; the season dialog and LeagueDetailContent both receive this same state along
    // with the coroutine scope used to animate it.
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scaffoldSheetState = rememberScaffoldState()


    // Kept as the state holder rather than its value, so the sheet's onClick can write to it and
    // the effect key below sees the change.
    val selectedSeason = model.selectedSeason
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val uiState = model.dataState
    val favoriteUiState = model.isFavoriteState
    val tabLeague = model.tabState
    val leagueSummary = model.summaryData

    // Reload the league details whenever the selected season changes
    LaunchedEffect(key1 = selectedSeason.value) {
        // LaunchedEffect also runs once when the screen first composes, so this is the initial
        // load as well, and onSelectedScreen fires after this call each time.
        model.getLeagueDetails(id)
        onSelectedScreen.invoke()
    }
    Scaffold(
        scaffoldState = scaffoldSheetState,
        content = {
            ModalBottomSheetLayout(
                sheetContent = {
                    SeasonSelectionDialog(
                        list = leagueSummary.value?.seasonNames,
                        modifier = Modifier,
                        sheetState = modalBottomSheetState,
                        coroutine = coroutineScope,
                        onClick = {
                            model.selectedSeason.value = it
                        },
                    )
                },
                sheetState = modalBottomSheetState
            ) {
                LeagueDetailContent(
                    uiState,
                    scaffoldState,
                    leagueSummary,
                    favoriteUiState,
                    navController,
                    modalBottomSheetState,
                    listState,
                    onClickUnFavorite,
                    model,
                    onClickFavorite,
                    selectedSeason,
                    tabLeague,
                    coroutineScope,
                    onSelectedTab,
                    id,
                    onClickMatchFavorite,
                    onClickMatchUnFavorite
                )
            }
        },
    )
}
