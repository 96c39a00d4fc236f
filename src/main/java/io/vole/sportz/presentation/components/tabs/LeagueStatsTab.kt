/*
 * Renders a league's statistics tab. LeagueStatsTab asks the view model to load the given tab and
 * shows an empty, loading or content view according to the view model's data state. In
 * StatsTabContent, a horizontal row of category tabs sits above the stat lists of the selected
 * category. StatsTabRow and the content share one MutableState index: the row writes it on tap and
 * the content reads it. StatItemView draws each stat list and picks team or player rows by
 * performer type. Rows pass ids to onClick, and each row's own player callback opens the team or
 * player detail screen.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.PerformerType
import io.vole.sportz.domain.model.LeagueStat
import io.vole.sportz.domain.model.LeagueStats
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.iconStatsEmpty
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.HeaderText
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.StatPerformerItem
import io.vole.sportz.presentation.components.TabItem2
import io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

/**
 * Hosts the tab. It loads data when first composed, again when tab changes, and again on
 * swipe-to-refresh. The pull indicator is driven by model.isRefreshing, not by the load call.
 */
@Composable
fun LeagueStatsTab(
    navController: NavController,
    modifier: Modifier = Modifier,
    tab: Tab,
    model: LeagueDetailViewModel = hiltViewModel(),
    onClick: (containerId: String) -> Unit,
) {
    val statsData = model.statsTabData
    val statsDataState = model.statsTabDataState
    // The no-argument collectAsState works on a StateFlow and starts from its current value, so
    // the indicator reflects the flag from the first frame.
    val isRefreshing = model.isRefreshing.collectAsState()
    // The selected index is remembered while this composable stays in composition and starts again
    // at 0 whenever a different tab is passed.
    val selectedItemId = remember(tab) {
        mutableIntStateOf(0)
    }
    // Keyed on tab, so recompositions with the same tab do not reload, while a different tab
    // starts the effect again.
    LaunchedEffect(tab) {
        model.getLeagueTab(tab)
    }
    // rememberSwipeRefreshState is called with the latest isRefreshing on each recomposition, so
    // the indicator follows the view model. onRefresh reuses the same load call as the initial
    // effect.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing.value),
        onRefresh = {
            model.getLeagueTab(tab)
        },
    ) {
        // Only Empty, Loading and Success draw anything; any other DataState leaves the area
        // blank.
        when (statsDataState.value) {
            DataState.Empty -> EmptyStateView(icon = MaterialTheme.colors.iconStatsEmpty(), message = R.string.no_stats_info)
            DataState.Loading -> LoadingStateView()
            DataState.Success -> {
                // A Success with a null or empty list also draws nothing, rather than the empty
                // view.
                if (!statsData.value.isNullOrEmpty()) {
                    StatsTabContent(navController, modifier, statsData.value, selectedItemId, onClick)
                }
            }
            else -> {} // ignore
        }
    }
}

/**
 * The whole tab scrolls as one vertical column, and the category row scrolls horizontally inside
 * it.
 */
@Composable
private fun StatsTabContent(
    navController: NavController,
    modifier: Modifier,
    statsData: List<LeagueStats?>?,
    selectedItemId: MutableState<Int>,
    onClick: (containerId: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(XXSpace))

        // The null or empty check is repeated here because this function takes the nullable list
        // directly.
        if (!statsData.isNullOrEmpty()) {
            StatsTabRow(statsData, selectedItemId)
            Spacer(Modifier.height(XSpace))
            // selectedItemId is a position in the full statsData list. It starts at 0 and changes
            // only when a tab in StatsTabRow is tapped; a refreshed, shorter list shows nothing
            // past its end.
            statsData.getOrNull(selectedItemId.value)?.items?.forEach { statItem ->
                Spacer(modifier.height(XSpace))
                // A null stat entry still adds the spacer above it, so each null leaves an extra
                // XSpace gap.
                if (statItem != null) {
                    StatItemView(navController, statItem, onClick)
                }
            }
        }
        // The fixed bottom gap stays even when the selected category has no items.
        Spacer(modifier.height(50.dp))
    }
}

/**
 * Draws one TabItem2 per category. index is the position in statsData, so entries without a
 * displayName are skipped but still take an index. For example, with [A, unnamed, C], tapping C
 * stores 2, which StatsTabContent then uses to show C's items.
 */
@Composable
private fun StatsTabRow(
    statsData: List<LeagueStats?>?,
    selectedItemId: MutableState<Int>,
) {
    LazyRow() {
        if (!statsData.isNullOrEmpty()) {
            itemsIndexed(statsData) { index, item ->
                if (item?.displayName != null) {
                    // The click lambda is remembered per state and index, so each tab keeps the
                    // same callback instance across recompositions.
                    TabItem2(
                        modifier = Modifier,
                        displayName = item.displayName,
                        isSelected = selectedItemId.value == index,
                        onClick = remember(selectedItemId, index) {
                            {
                                // Writing the shared state recomposes both the highlight here and
                                // the list in StatsTabContent, which reads the same index.
                                selectedItemId.value = index
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Draws one stat category: a header, then a rounded card of performer rows with alternating
 * backgrounds. The colour comes from index.isEven(), and index also counts null performers. For
 * example, if entry 1 is null, visible rows 0 and 2 both get firstItemBg.
 */
@Composable
private fun StatItemView(
    navController: NavController,
    item: LeagueStat,
    onClick: (containerId: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeaderText(modifier = Modifier, displayName = item.displayName)
        Spacer(Modifier.height(Space))
        Column(
            modifier = Modifier
                .padding(horizontal = XSpace)
                .clip(RoundedCornerShape(XSpace))
                .background(MaterialTheme.colors.componentBg())
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only team and player types produce rows; any other performer type leaves the card
            // empty.
            when (item.performerType) {
                PerformerType.team -> {
                    // Team rows are drawn only when performer.team is present. The name falls back
                    // from displayName to officialName to name, then to an empty string.
                    item.topPerformers?.forEachIndexed { index, performer ->
                        if (performer?.team != null) {
                            StatPerformerItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .background(if (index.isEven()) MaterialTheme.colors.firstItemBg() else MaterialTheme.colors.secondItemBg())
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = {
                                            if (performer.team.id != "") {
                                                // The check only excludes an empty string, so a null
                                                // id reaches onClick as "". The navigation after it
                                                // runs in both cases, with "" when team.id is null.
                                                onClick(performer.team.id ?: "")
                                            }
                                            navController.navigate(Screen.TeamDetailScreen.createRoute(performer.team.id ?: ""))
                                        },
                                    ),
                                imageUrl = performer.team.logo,
                                statName = performer.team.displayName ?: performer.team.officialName ?: performer.team.name ?: "",
                                valueText = performer.displayValue ?: performer.value.toString(),
                                onClickPlayer = {
                                    if (!performer.team.id.isNullOrEmpty()) {
                                        // Unlike the row click, this callback navigates only when
                                        // the id is non-null and non-empty.
                                        navController.navigate(Screen.TeamDetailScreen.createRoute(performer.team.id))
                                    }
                                },
                            )
                        }
                    }
                }
                // Player rows show the player's team logo as the image and the team name as
                // sub-text, using the same name fallback as team rows.
                PerformerType.player -> {
                    item.topPerformers?.forEachIndexed { index, performer ->
                        if (performer?.player != null) {
                            // The name falls back from matchName to first and last name joined by
                            // a space.
                            StatPerformerItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .background(if (index.isEven()) MaterialTheme.colors.firstItemBg() else MaterialTheme.colors.secondItemBg())
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = {
                                            if (performer.player.id != "") {
                                                // The row click only passes the player id to onClick
                                                // and does not navigate; opening the player screen
                                                // is left to onClickPlayer.
                                                onClick(performer.player.id)
                                            }
                                        },
                                    ),
                                imageUrl = performer.player.team?.logo,
                                statName = performer.player.matchName ?: (performer.player.firstName + " " + performer.player.lastName),
                                statSubText = performer.player.team?.displayName ?: performer.player.team?.officialName ?: performer.player.team?.name,
                                valueText = performer.displayValue ?: performer.value.toString(),
                                onClickPlayer = {
                                    if (!performer.player.id.isNullOrEmpty()) {
                                        // Opens the player detail screen only for a non-empty id.
                                        navController.navigate(Screen.PlayerDetailScreen.createRoute(performer.player.id))
                                    }
                                },
                            )
                        }
                    }
                }
                else -> {}
            }
        }
        // Gap below each card; StatsTabContent adds XSpace above the next category.
        Spacer(Modifier.height(Space))
    }
}
