/*
 * Renders the league detail screen by switching on a shared data-state holder: a full-screen
 * loader while loading, a collapsing-toolbar layout on success, and an empty view for Empty. On
 * success the toolbar gets the summary, favorite, season and tab states along with the bottom
 * sheet, list state and coroutine scope. The body finds the selected tab and draws the statistics,
 * standing or fixture tab for it. Each selection change is reported through onSelectedTab. All
 * state comes in as MutableState objects owned by the caller, so reads here recompose when the
 * caller writes them.
 */
package io.vole.sportz.presentation.leaguedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.model.LeagueSummaryResponse
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.logoText
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.tabs.LeagueFixtureTab
import io.vole.sportz.presentation.components.tabs.LeagueStandingTab
import io.vole.sportz.presentation.components.tabs.LeagueStatsTab

import kotlinx.coroutines.CoroutineScope

import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.ScrollStrategy

/**
 * The opt-in is needed because ModalBottomSheetState is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun LeagueDetailContent(
    dataState: MutableState<DataState>,
    scaffoldState: CollapsingToolbarScaffoldState,
    leagueSummary: MutableState<LeagueSummaryResponse?>,
    isFavorite: MutableState<Boolean>,
    navController: NavController,
    sheetState: ModalBottomSheetState,
    lazyListState: LazyListState,
    onClickUnFavorite: (String) -> Unit,
    viewModel: LeagueDetailViewModel,
    onClickFavorite: (String) -> Unit,
    selectedSeasonDelegate: MutableState<String>,
    tabState: MutableState<ArrayList<Tab>>,
    coroutineScope: CoroutineScope,
    onSelectedTab: (TabType) -> Unit,
    id: String,
    onClickMatchFavorite: (String) -> Unit,
    onClickMatchUnFavorite: (String) -> Unit,
) {
  // Any state other than Loading, Success or Empty draws nothing.
  when (dataState.value) {
    DataState.Loading -> {
      LoadingStateView()
    }
    DataState.Success -> {
      Box(modifier = Modifier.fillMaxSize()) {
        // ExitUntilCollapsed lets the toolbar shrink to its collapsed height as the body scrolls
        // and stay there, so the tab content gets the freed space.
        CollapsingToolbarScaffold(
            modifier = Modifier.fillMaxWidth().fillMaxHeight()
                .background(MaterialTheme.colors.secondaryBg()),
            state = scaffoldState,
            scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
            toolbar = {
              LeagueDetailToolbarContent(leagueSummary, isFavorite, navController,
                  sheetState, lazyListState, onClickUnFavorite, viewModel, onClickFavorite,
                  selectedSeasonDelegate, tabState, coroutineScope)
            }
        ) {
          Box(modifier = Modifier.fillMaxSize()) {
            // The value is read again inside the scaffold body, which has its own centered loader
            // and its own empty message, separate from the outer branches.
            when (dataState.value) {
              DataState.Loading -> {
                LoadingView(modifier = Modifier.align(Alignment.Center))
              }
              DataState.Success -> {
                // The first tab flagged isSelected wins; with no flagged tab, both the effect and
                // the tab body are skipped.
                val seletedTab = tabState.value.find {
                  it.isSelected
                }
                if (seletedTab != null) {
                  // The callback fires when the selected tab changes, not on every recomposition
                  // of this block. A tab with a null type is reported as unknown.
                  LaunchedEffect(seletedTab) {
                    onSelectedTab(seletedTab.type ?: TabType.unknown)
                  }
                }
                // Resolve the selected tab's type by name, falling back to unknown
                val tabType = seletedTab?.type?.name?.let { name ->
                  TabType.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
                      ?: TabType.unknown
                }
                // For example, a tab whose type is leagueFixture resolves by name back to
                // leagueFixture and draws the fixture list. tabType is null when no tab is
                // selected or the selected tab's type is null; null and unknown both land in the
                // empty else branch.
                when (tabType) {
                  TabType.leagueSeasonStatsV2 -> {
                    // LeaguePlayerClick opens the player's page from its id.
                    LeagueStatsTab(navController = navController, modifier = Modifier,
                        tab = seletedTab, onClick = LeaguePlayerClick(navController))
                  }
                  // The standing tab also needs the league id from the caller.
                  TabType.leagueSeasonStanding -> {
                    LeagueStandingTab(modifier = Modifier, navController = navController,
                        tab = seletedTab,
                        id = id)
                  }
                  // Match taps go through LeagueMatchClick, while favorite toggles pass a String
                  // to the caller's callbacks.
                  TabType.leagueFixture -> {
                    LeagueFixtureTab(navController = navController, tab =
                        seletedTab,
                        onClick = LeagueMatchClick(navController),
                        onClickFavorite = onClickMatchFavorite,
                        onClickUnFavorite = onClickMatchUnFavorite)
                  }
                  else -> {
                  }
                }
              }
              DataState.Empty -> {
                EmptyStateView(icon = MaterialTheme.colors.logoText(), message = R.string.no_league)
              }
              else -> {
              }
            }
          }
        }
      }
    }
    // The outer Empty branch shows will_be_added_soon, while the body's Empty branch shows
    // no_league.
    DataState.Empty -> {
      EmptyStateView(icon = MaterialTheme.colors.logoText(), message = R.string.will_be_added_soon)
    }
    else -> {
    }
  }
}
