/*
 * Renders a league's fixtures tab with pull-to-refresh, switching between a loading view, an error
 * view and a stage/group picker above a match list. It reads the fixture state and refresh flag
 * from the view model and asks it for the tab's data both when the tab changes and when the user
 * pulls to refresh. In the success state, the stage index picks a stage, the group index picks a
 * group inside that stage, and that group's fixture groups feed the list. The stage and group tab
 * rows each keep their own scroll state and scroll to the selected index whenever it changes. Tab
 * taps and favorite toggles go through helper functions built from the view model and the current
 * state.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.vole.sportz.MainActivity
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.animateToScrollAndCentralizeItem
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel
import io.vole.sportz.presentation.livescore.components.MatchLineItem
import io.vole.sportz.presentation.model.FixtureGroupUiModel
import io.vole.sportz.presentation.model.GroupUiModel
import io.vole.sportz.presentation.model.LeagueFixtureUiState
import io.vole.sportz.presentation.model.StageUiModel
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.XXSpace
import kotlinx.coroutines.launch

@Composable
fun LeagueFixtureTab(
    modifier: Modifier = Modifier,
    navController: NavController,
    tab: Tab,
    model: LeagueDetailViewModel = hiltViewModel(),
    onClick: (String) -> Unit,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit,
) {
    // Both flows are collected as Compose state, so a new fixture state or refresh flag recomposes
    // this tab.
    val fixtureUiState = model.fixtureUiState.collectAsState()
    val isRefreshing = model.isRefreshing.collectAsState()

    // Keyed on tab, so the request runs on first composition and again only when a different tab
    // is passed; the refresh callback below issues the same call on demand.
    LaunchedEffect(tab) {
        model.getLeagueTab(tab = tab)
    }

    // The spinner follows isRefreshing from the view model rather than local state, so it only
    // stops when the view model clears that flag.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing.value),
        onRefresh = { model.getLeagueTab(tab) },
    ) {
        // Any state other than these three branches falls to the final else and draws nothing
        // inside the refresh container.
        when (val state = fixtureUiState.value) {
            is LeagueFixtureUiState.Loading -> {
                LoadingStateView()
            }

            is LeagueFixtureUiState.Success -> {
                val stages = state.stages
                val selectedStageIndex = state.selectedStageIndex
                val selectedGroupIndex = state.selectedGroupIndex

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(XXSpace))
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The stage row is hidden when there is at most one stage, so nothing can
                        // change the stage index from here in that case.
                        if (stages.size > 1) {
                            // Each tap builds SelectedStageIndexChanged from the view model and
                            // the state captured in this composition, then invokes it with the
                            // tapped index.
                            SeasonTabRow(
                                stages = stages,
                                selectedStageIndex = selectedStageIndex,
                                onTabSelected = { index ->
                                    SelectedStageIndexChanged(
                                        viewModel = model,
                                        state = state
                                    )(index)
                                },
                            )
                        }

                        // getOrNull turns an out-of-range stage index into null, which hides the
                        // group row and the list instead of throwing.
                        val selectedStage = stages.getOrNull(selectedStageIndex)

                        // Like the stage row, the group row appears only when the selected stage
                        // has two or more groups.
                        if (selectedStage != null && selectedStage.groups.size > 1) {
                            GroupTabRow(
                                groups = selectedStage.groups,
                                selectedGroupIndex = selectedGroupIndex,
                                onTabSelected = { index ->
                                    SelectedGroupIndexChanged(
                                        viewModel = model,
                                        state = state
                                    )(index)
                                },
                            )
                        }

                        // Null when the stage is missing or the group index is outside the stage's
                        // groups; a negative index also gives null here, even though GroupTabRow
                        // shows it as the first tab.
                        val currentFixtures =
                            selectedStage?.groups?.getOrNull(selectedGroupIndex)

                        // There is no else branch, so a null group leaves only the spacers in the
                        // column.
                        if (currentFixtures != null)
                            FixtureList(
                                fixtureGroups = currentFixtures.fixtures,
                                onMatchClick = onClick,
                                onFavoriteClick = { favoriteTarget, matchId ->
                                    ToggleFavoriteMatch(
                                        model,
                                        onClickUnFavorite,
                                        onClickFavorite
                                    )(favoriteTarget, matchId)
                                }
                            )
                    }
                    // This fixed 50dp gap follows the list at the bottom of the scrollable column.
                    Spacer(modifier = Modifier.height(50.dp))
                }
            }

            is LeagueFixtureUiState.Error -> {
                // Any error, whatever its cause, is shown with the knockout empty icon and
                // message.
                EmptyStateView(
                    icon = R.drawable.icon_knockout_empty,
                    message = R.string.not_yet_knockout
                )
            }

            else -> {}
        }
    }
}

/**
 * Draws one tab per stage in a horizontally scrolling, centered row, followed by a spacer.
 */
@Composable
private fun SeasonTabRow(
    stages: List<StageUiModel>,
    selectedStageIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Keyed on the selected index, so a new selection restarts the effect, which launches the
    // scroll-and-center animation and passes the launched coroutine's scope to it.
    LaunchedEffect(selectedStageIndex) {
        coroutineScope.launch {
            listState.animateToScrollAndCentralizeItem(selectedStageIndex, this)
        }
    }
    LazyRow(
        modifier = Modifier
            .fillMaxSize()
            .height(30.dp),
        state = listState,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each item receives the whole stage list, its own index and the selected index, and
        // decides from these how to draw itself.
        itemsIndexed(stages) { index, _ ->
            SeasonTabItem(stages, index, selectedStageIndex, onTabSelected)
        }
    }
    // The spacer sits outside the LazyRow, so it follows the row even when the row is empty.
    Spacer(modifier = Modifier.height(XXSpace))
}

/**
 * Works like SeasonTabRow for the groups of one stage, except that the selected index is clamped
 * first.
 */
@Composable
private fun GroupTabRow(
    groups: List<GroupUiModel>,
    selectedGroupIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // A negative index falls back to the first tab
    val safeSelectedGroupIndex = when {
        // For example, -1 becomes 0 and 3 stays 3; there is no upper bound, so an index past the
        // last group highlights no tab.
        selectedGroupIndex < 0 -> 0
        else -> selectedGroupIndex
    }

    // Keyed on the clamped value, so a change from -1 to 0 does not restart the scroll.
    LaunchedEffect(safeSelectedGroupIndex) {
        coroutineScope.launch {
            listState.animateToScrollAndCentralizeItem(safeSelectedGroupIndex, this)
        }
    }
    LazyRow(
        modifier = Modifier
            .fillMaxSize()
            .height(30.dp),
        state = listState,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        itemsIndexed(groups) { index, _ ->
            GroupTabItem(groups, index, safeSelectedGroupIndex, onTabSelected)
        }
    }
    Spacer(modifier = Modifier.height(XXSpace))
}

/**
 * Builds every match eagerly with forEach rather than lazily, because it sits inside the parent's
 * verticalScroll column; each date group becomes one header plus one rounded card.
 */
@Composable
private fun FixtureList(
    fixtureGroups: List<FixtureGroupUiModel>,
    onMatchClick: (String) -> Unit,
    onFavoriteClick: (FavoriteTarget, String) -> Unit,
) {
    fixtureGroups.forEach { group ->
        if (group.matchDate != 0L) {
            DateHeader(group.matchDate)
        }
        Spacer(modifier = Modifier.height(Space))
        // The clip comes before the background, so the background is drawn inside the 10dp rounded
        // corners.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(horizontal = Space12, vertical = 0.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colors.firstItemBg())
        ) {
            // The index within the group goes to MatchLineItem, and the status labels are looked
            // up as string resources for each match; a tap first calls onMatchClick and then sets
            // MainActivity's shared data state to Loading.
            group.matches.forEachIndexed { index, match ->
                MatchLineItem(
                    id = match.id,
                    team1 = match.homeTeam,
                    team2 = match.awayTeam,
                    index = index,
                    time = match.getFormattedTime(
                        stringResource(R.string.ft),
                        stringResource(R.string.ht),
                        stringResource(R.string.pst),
                        stringResource(R.string.cnc),
                        stringResource(R.string.sus),
                        stringResource(R.string.awr),
                        stringResource(R.string.pen),
                    ),
                    score = match.getFormattedScore(
                        stringResource(R.string.pst),
                        stringResource(R.string.cnc),
                        stringResource(R.string.sus),
                    ),
                    isLive = match.isLive,
                    homeRedCardCount = match.homeRedCards,
                    awayRedCardCount = match.awayRedCards,
                    isFavorite = match.isFavorite,
                    onItemClick = {
                        onMatchClick(match.id)
                        MainActivity._dataState.value = DataState.Loading
                    },
                    onFavoriteClick = {
                        onFavoriteClick(it, match.id)
                    }
                )
            }
        }
        // This gap separates one date group's card from the next date's header.
        Spacer(modifier = Modifier.height(XXSpace))

    }
}
