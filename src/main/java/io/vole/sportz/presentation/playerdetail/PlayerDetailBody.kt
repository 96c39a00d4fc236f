/*
 * Renders the player detail body inside a collapsing toolbar scaffold, picking what to draw from
 * the data state and the tab list. Loading shows a centered spinner, Empty shows the no-player
 * message with a logo-colored icon, and Success draws the selected tab's content. Any other data
 * state draws nothing, and so does any tab type other than the overview and season-stats ones.
 * Both states are read during composition, so a change to either one redraws this body.
 */
package io.vole.sportz.presentation.playerdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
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
import io.vole.sportz.presentation.components.tabs.PlayerOverviewTab
import io.vole.sportz.presentation.components.tabs.PlayerStatsTab

import me.onebone.toolbar.CollapsingToolbarScaffoldScope

/**
 * The caller owns both MutableStates; id and the favorite callbacks only pass through to the
 * overview tab.
 */
@Composable
fun CollapsingToolbarScaffoldScope.playerDetailBody(
    dataState: MutableState<DataState>,
    tabState: MutableState<ArrayList<Tab>?>,
    navController: NavController,
    id: String,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit
) {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        when (dataState.value) {
            DataState.Loading -> {
                // align comes from the Box scope, so the spinner is centered while the other
                // branches start top-left.
                LoadingView(modifier = Modifier.align(Alignment.Center))
            }

            DataState.Success -> {
                // If tabState is null or no tab is selected, selectedTabType becomes null and the
                // inner when draws nothing.
                val matchDetailTab: Tab? = tabState.value?.firstOrNull { it.isSelected }
                // Case-insensitive lookup of the selected tab's type, falling back to unknown
                val selectedTabType: TabType? = matchDetailTab?.type?.name?.let { name ->
                    TabType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: TabType.unknown
                }
                // An unrecognised type name maps to unknown, which also lands in the empty else
                // branch.
                when (selectedTabType) {
                    TabType.playerOverview -> {
                        // A career row gives its team id, which opens that team's page.
                        PlayerOverviewTab(
                            navController,
                            Modifier,
                            id,
                            matchDetailTab,
                            onClickFavorite = onClickFavorite,
                            onClickUnFavorite = onClickUnFavorite,
                            onClickTeam = playerDetailTeamNavigation(navController),
                        )
                    }

                    TabType.playerSeasonStats -> {
                        PlayerStatsTab(
                            modifier = Modifier,
                            tab = matchDetailTab,
                            onClick = PlayerDetailNoOpClick
                        )
                    }

                    else -> {
                    }
                }
            }

            DataState.Empty -> {
                EmptyStateView(
                    icon = MaterialTheme.colors.logoText(),
                    message = R.string.no_player_info,
                )
            }

            else -> {
            }
        }
    }
}
