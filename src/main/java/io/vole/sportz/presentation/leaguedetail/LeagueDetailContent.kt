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

@OptIn(ExperimentalMaterialApi::class)
internal class LeagueDetailContent(
    private val dataState: MutableState<DataState>,
    private val scaffoldState: CollapsingToolbarScaffoldState,
    private val leagueSummary: MutableState<LeagueSummaryResponse>,
    private val isFavorite: MutableState<Boolean>,
    private val navController: NavController,
    private val sheetState: ModalBottomSheetState,
    private val lazyListState: LazyListState,
    private val onClickUnFavorite: (String) -> Unit,
    private val viewModel: LeagueDetailViewModel,
    private val onClickFavorite: (String) -> Unit,
    private val selectedSeasonDelegate: MutableState<String>,
    private val tabState: MutableState<ArrayList<Tab>>,
    private val coroutineScope: CoroutineScope,
    private val onSelectedTab: (TabType) -> Unit,
    private val id: String,
    private val onClickMatchFavorite: (String) -> Unit,
    private val onClickMatchUnFavorite: (String) -> Unit,
) {
  /**
   * The invoke operator lets an instance be called like a composable function, reading the state
   * holders captured at construction.
   */
  @Composable
  operator fun invoke() {
    // Any DataState other than Loading, Success or Empty renders nothing at this level.
    when (dataState.value) {
      DataState.Loading -> {
        LoadingStateView()
      }
      DataState.Success -> {
        Box(modifier = Modifier.fillMaxSize()) {
          CollapsingToolbarScaffold(
              modifier = Modifier.fillMaxWidth().fillMaxHeight()
                  .background(MaterialTheme.colors.secondaryBg()),
              state = scaffoldState,
              scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
              toolbar = {
                LeagueDetailHeader(leagueSummary.value, isFavorite, navController,
                    sheetState, lazyListState, onClickUnFavorite, viewModel, onClickFavorite,
                    selectedSeasonDelegate, tabState, coroutineScope)
              }
          ) {
            Box(modifier = Modifier.fillMaxSize()) {
              // dataState is read again inside the scaffold content, so the toolbar header stays
              // in place around these branches. Empty here shows the no_league text, not the
              // will_be_added_soon text used outside.
              when (dataState.value) {
                DataState.Loading -> {
                  LoadingView(modifier = Modifier.align(Alignment.Center))
                }
                DataState.Success -> {
                  // If several tabs are marked selected, the first one in the list wins. If none
                  // is, nothing is reported and no tab body is drawn.
                  val seletedTab = tabState.value.find {
                    it.isSelected
                  }
                  if (seletedTab != null) {
                    // This runs during composition, so the callback fires on every recomposition
                    // of this block, not only when the selection changes. A tab with a null type
                    // is reported as unknown.
                    onSelectedTab(seletedTab.type ?: TabType.unknown)
                  }
                  // Resolve the selected tab's type by name, falling back to unknown
                  val tabType = seletedTab?.type?.name?.let { name ->
                    TabType.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
                        ?: TabType.unknown
                  }
                  // tabType is null when no tab is selected or its type is null. It then falls to
                  // the empty else branch, as do unknown and any unlisted type.
                  when (tabType) {
                    TabType.leagueSeasonStatsV2 -> {
                      // The player id is put straight into the route string, so it must fit the
                      // "player_detail/..." destination pattern.
                      LeagueStatsTab(navController = navController, modifier = Modifier,
                          selectedTab = seletedTab) { playerId ->
                        navController.navigate("player_detail/$playerId")
                      }
                    }
                    TabType.leagueSeasonStanding -> {
                      LeagueStandingTab(modifier = Modifier, navController = navController,
                          selectedTab = seletedTab,
                          id = id)
                    }
                    TabType.leagueFixture -> {
                      // Match favorite callbacks are separate from the league favorite callbacks
                      // passed to the header.
                      LeagueFixtureTab(navController = navController, selectedTab =
                          seletedTab,
                          clickMatch = { matchId ->
                            navController.navigate("match_detail/$matchId")
                          },
                          onClickFavorite = onClickMatchFavorite,
                          onClickUnFavorite = onClickMatchUnFavorite)
                    }
                    else -> {
                    }
                  }
                }
                DataState.Empty -> {
                  EmptyStateView(image = MaterialTheme.colors.logoText(), text = R.string.no_league)
                }
                else -> {
                }
              }
            }
          }
        }
      }
      DataState.Empty -> {
        EmptyStateView(image = MaterialTheme.colors.logoText(), text = R.string.will_be_added_soon)
      }
      else -> {
      }
    }
  }
}
