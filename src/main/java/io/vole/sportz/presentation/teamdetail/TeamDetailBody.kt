/*
 * Shows a team's detail body inside a collapsing-toolbar scaffold: a spinner while dataState is
 * Loading, the selected tab's content on Success and an empty-state view on Empty. The selected
 * tab is the first entry of tabState marked isSelected, and its type picks one of five tab
 * composables, each given what it needs of the navigation controller, team id, tab and favorite
 * callbacks.
 */
package io.vole.sportz.presentation.teamdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.logoText
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.tabs.TeamFixtureTab
import io.vole.sportz.presentation.components.tabs.TeamSeasonTab
import io.vole.sportz.presentation.components.tabs.TeamSquadTab
import io.vole.sportz.presentation.components.tabs.TeamStandingTab
import io.vole.sportz.presentation.components.tabs.TeamStatsTab
import me.onebone.toolbar.CollapsingToolbarScaffoldScope

/**
 * modifier reaches only the stats tab; the other tabs get a plain Modifier.
 */
@Composable
internal fun CollapsingToolbarScaffoldScope.TeamDetailBody(
    dataState: MutableState<DataState>,
    tabState: MutableState<ArrayList<Tab>?>,
    onSelectedTab: (TabType) -> Unit,
    navController: NavController,
    teamId: String,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit,
    modifier: Modifier
) {
  Box(modifier = Modifier.fillMaxSize()) {
    when (dataState.value) {
      DataState.Loading -> {
        LoadingView(Modifier.align(Alignment.Center))
      }
      DataState.Success -> {
        // A null list or no selected tab leaves tab null, so no effect runs and selectedType is
        // null, which draws no tab.
        val tab = tabState.value?.firstOrNull { it.isSelected }
        if (tab != null) {
          // Runs as an effect, so the callback fires once each time the selected tab type
          // changes; a tab with no type reports unknown.
          LaunchedEffect(tab.type) {
            onSelectedTab(tab.type ?: TabType.unknown)
          }
        }
        // Resolve the selected tab's type by name, ignoring case; unmatched names fall back to unknown
        val selectedType = tab?.type?.name?.let { name ->
          TabType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: TabType.unknown
        }
        // Types outside these five, unknown included, fall to else and draw nothing; for example,
        // a selected tab of type teamSeasonV2 shows TeamSeasonTab.
        when (selectedType) {
          TabType.teamSeasonV2 -> {
            TeamSeasonTab(
              navController = navController,
              teamId = teamId,
              tab = tab,
              onClickFavorite = onClickFavorite,
              onClickUnFavorite = onClickUnFavorite
            )
          }
          TabType.teamSeasonFixture -> {
            TeamFixtureTab(
              navController = navController,
              modifier = Modifier,
              teamId = teamId,
              tab = tab
            )
          }
          TabType.teamSeasonSquad -> {
            // Player taps go to the handler that onPlayerClick builds from navController.
            TeamSquadTab(
              Modifier,
              tab,
              onClickPlayer = onPlayerClick(navController)
            )
          }
          TabType.teamSeasonStats -> {
            TeamStatsTab(navController = navController, modifier = modifier, tab = tab)
          }
          TabType.teamSeasonStanding -> {
            TeamStandingTab(navController = navController, teamId = teamId, modifier = Modifier, tab = tab)
          }
          else -> {}
        }
      }
      // Empty shows the no-team message; any other DataState value falls to the else branch and
      // leaves the box blank.
      DataState.Empty -> {
        EmptyStateView(
          icon = MaterialTheme.colors.logoText(),
          message = R.string.no_team
        )
      }
      else -> {}
    }
  }
}
