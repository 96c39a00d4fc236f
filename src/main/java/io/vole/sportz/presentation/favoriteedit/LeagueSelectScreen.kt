/*
 * Shows the league picker by feeding the shared FavoritePicker this view model's load state, its
 * working league list, getters for each league's id, logo, name and pick flag, and the view
 * model's search, toggle and complete actions.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.R

@Composable
fun LeagueSelectScreen(
    navController: NavController,
    model: LeagueSelectViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    val dataState by model.dataState
    val leagues by model.tempLeagueListState.collectAsState()

    // Keyed on Unit, so the caller is told once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        onSelectedScreen()
    }
    FavoritePicker(
        navController = navController,
        dataState = dataState,
        items = leagues,
        id = { league -> league.leagueId },
        logo = { league -> league.leagueLogo },
        name = { league -> league.leagueName },
        isSelected = { league -> league.isSelected },
        searchHint = R.string.search_favorite_league,
        continueTitle = R.string.continue_with_multi_leagues,
        onSearch = model::search,
        onClickStatus = model::changeSelectStatus,
        onComplete = model::complete
    )
}
