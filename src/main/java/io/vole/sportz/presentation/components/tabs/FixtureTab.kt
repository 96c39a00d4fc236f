/*
 * Renders a team's fixture tab: a horizontal strip of week labels above a loading indicator, a
 * date-grouped list of that week's matches, or an empty-state message. FixtureTab owns the strip's
 * scroll state. It scrolls the strip once toward the selected week shortly after first
 * composition, and scrolls again on each tap while reporting the chosen week to the listener.
 * Match rows come from getGroupList, which turns the matches into one league-shaped entry per date
 * so LeagueLiveMatchItem can draw each date as a header. Only match taps reach the listener;
 * league and favourite taps do nothing.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.LeagueResponse
import io.vole.sportz.domain.model.MatchDetailResponse
import io.vole.sportz.domain.model.TeamDetailFixtureTab
import io.vole.sportz.extension.animateScrollAndCentralizeItem
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.livescore.Events
import io.vole.sportz.presentation.livescore.components.LeagueLiveMatchItem
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.ItemBgGray2
import io.vole.sportz.ui.theme.standingOtherStatisticsStyle
import io.vole.sportz.ui.theme.XXSpace

import java.text.SimpleDateFormat

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FixtureTab(
    modifier: Modifier = Modifier,
    weekCount: Int,
    selectedWeek: Int,
    tab: TeamDetailFixtureTab?,
    fixtureWeekDataState: DataState,
    listener: FixtureTabListener,
) {
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The constant key makes this run once while the tab stays in composition, not on every change
    // of selectedWeek. After 200 ms it targets the item three before selectedWeek, clamped to 0 at
    // the low end and to weekCount at the high end: selectedWeek 10 gives index 7, and
    // selectedWeek 2 gives 0.
    LaunchedEffect(key1 = "key", block = {
        delay(200)
        val index = if (selectedWeek - 3 < 0) {
            0
        } else if (selectedWeek - 3 > weekCount) {
            weekCount
        } else {
            selectedWeek - 3
        }
        state.animateScrollAndCentralizeItem(index, this)
    })

    Spacer(modifier = modifier.height(XXSpace))

    LazyRow(
        modifier = Modifier
            .height(35.dp)
            .background(ItemBgGray2),
        state = state,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Item indices start at 0 but week numbers start at 1, so index + 1 is both the label
        // shown and the value compared with selectedWeek.
        items(weekCount) { index ->
            WeekTabItem(
                week = index + 1, isSelected = index + 1 == selectedWeek,
                onClick = { week ->
                    listener.onClickWeek(week)
                    coroutineScope.launch {
                        // The scroll runs in its own launched coroutine, so the click handler
                        // returns at once. The listener is told about the new week before the
                        // scroll starts.
                        state.animateScrollAndCentralizeItem(index, this)
                    }
                }
            )
        }
    }

    // A null tab or an Empty state shows the no-match view. Loading shows the spinner, and every
    // other state draws the grouped matches.
    if (tab != null && fixtureWeekDataState != DataState.Empty) {
        if (fixtureWeekDataState == DataState.Loading) {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 90.dp), contentAlignment = Alignment.TopStart
            ) {
                LoadingView(modifier = modifier.align(alignment = Alignment.Center))
            }
        } else {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                for (item in getGroupList(tab)) {
                    // Rows are drawn in fixture mode without the search control.
                    LeagueLiveMatchItem(item, isSearchVisible = false, isFixtureMode = true, listener = object : Events {
                        override fun onClickMatchDetail(matchId: String) {
                            listener.onClickMatchDetail(matchId)
                        }

                        // League taps are deliberately ignored here.
                        override fun onClickLeagueDetail(leagueId: String) {
                        }
                    }, onClickFavorite = {})
                }
            }

            Spacer(modifier = modifier.height(XXSpace))
        }
    } else {
        Box(
            modifier = modifier
                .padding(top = 100.dp)
                .fillMaxWidth(), contentAlignment = Alignment.TopStart
        ) {
            MatchDetailEmptyView(
                modifier = modifier.align(alignment = Alignment.Center),
                text = stringResource(id = R.string.no_match),
            )
        }
    }
}

@Composable
fun WeekTabItem(week: Int, isSelected: Boolean, onClick: (Int) -> Unit) {
    // The label is the week number, a dot, and the localized week word. Indication null removes
    // the press ripple, and the remembered interaction source keeps one instance across
    // recompositions.
    Text(
        text = "$week. ${stringResource(id = R.string.week)}",
        modifier = Modifier
            .width(75.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick(week) }
            ),
        textAlign = TextAlign.Center,
        style = if (isSelected) bottomBarItemDefaultStyle else standingOtherStatisticsStyle
    )
}

/**
 * Only the first competition's matches are used, so no competitions means an empty list and the
 * empty branch below never draws anything. groupBy keeps dates in the order they first appear in
 * the matches. Each date key must be in day.month.year form, otherwise parse throws. The key is
 * re-formatted with the weekday name in the device's default locale, and that text becomes both
 * competitionName and displayName.
 */
private fun getGroupList(tab: TeamDetailFixtureTab): ArrayList<LeagueResponse> {
    val leagueResponse = ArrayList<LeagueResponse>()
    if (tab.fixture.competitions.isNotEmpty()) {
        val matchDetailList = tab.fixture.competitions.first().matches
        val groupedEvent: Map<String, List<MatchDetailResponse>> =
            matchDetailList.groupBy { it.matchInfo.localDate }
        for (key in groupedEvent.keys) {
            val date = SimpleDateFormat("EEEE dd.MM.yyyy").format(
                SimpleDateFormat("dd.MM.yyyy").parse(key)
            )
            leagueResponse.add(
                LeagueResponse(
                    competitionName = date,
                    competitionCode = null,
                    competitionId = "",
                    competitionLogo = "",
                    displayName = date,
                    matches = ArrayList(groupedEvent[key]!!)
                )
            )
        }
    }
    return leagueResponse
}
