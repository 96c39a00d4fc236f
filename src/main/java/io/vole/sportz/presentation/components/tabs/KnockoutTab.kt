/*
 * Renders a knockout-stage tab of the match details screen from a stage list and a load state held
 * by the view model. It asks the view model for the tab when data is not loaded, then shows a
 * loading, empty or stage view inside a swipe-to-refresh container. When there is more than one
 * stage, a row of selectable tabs picks one stage. That stage's fixtures appear as date headers
 * over rounded cards of match rows. A lifecycle observer sets the load state to Idle on stop and
 * requests the tab again on create or resume while it is Idle, so the data is fetched again when
 * the screen comes back.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.MatchStatus
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.animateToScrollAndCentralizeItem
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.TabItem
import io.vole.sportz.presentation.livescore.components.MatchLineItem
import io.vole.sportz.presentation.matchdetail.MatchDetailsViewModel
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.XXXSpace
import io.vole.sportz.ui.theme.emptyViewText


/**
 * stageId preselects the stage with a matching id; onClick receives a match id, and
 * onClickFavorite receives whatever target a row reports.
 */
@Composable
fun KnockoutTab(modifier: Modifier = Modifier,
                tab: Tab,
                stageId: String? = null,
                viewModel: MatchDetailsViewModel,
                onClick: (String) -> Unit,
                onClickFavorite: (FavoriteTarget) -> Unit
) {
    // The view model's holder objects are kept across recompositions; their current contents are
    // read through .value further down.
    val knockoutStageTabData = remember { viewModel.knockoutStageTabData }
    val knockoutStageTabDataState = remember { viewModel.knockoutStageTabDataState }
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    val lazyListState = rememberLazyListState()

    // Runs once when the tab enters composition and fetches only when the state is not already
    // Success, so already loaded data is not requested again.
    LaunchedEffect(Unit) {
        if (knockoutStageTabDataState.value != DataState.Success) {
            viewModel.getTab(tab)
        }
    }

    val knockoutStageList = knockoutStageTabData.value
    // The selection is rebuilt whenever the list or stageId changes; indexOfFirst gives -1 when
    // nothing matches, and coerceAtLeast turns that into 0, e.g. stageId "x" over stages with ids
    // "a", "b" selects index 0.
    val selectedTabState = remember(knockoutStageList, stageId) {
        mutableIntStateOf(knockoutStageList.indexOfFirst { it?.id == stageId }.coerceAtLeast(0))
    }

    // The refresh indicator follows the view model's isRefreshing flow.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing.value)
    // A pull refreshes both this tab and the match summary.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            viewModel.getTab(tab)
            viewModel.getMatchSummary()
        },
    ) {
        // Idle and any other state reach the empty else branch, so nothing is drawn until a load
        // starts.
        when (knockoutStageTabDataState.value) {
            DataState.Loading -> {
                Box(
                    modifier = modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    LoadingView(modifier = modifier.align(Alignment.Center))
                }
            }

            // The empty message sits 140dp below the top rather than centered in the full height.
            DataState.Empty -> {
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 140.dp)
                ) {
                    MatchDetailEmptyView(
                        modifier.align(Alignment.Center),
                        stringResource(id = R.string.no_match)
                    )
                }
            }

            DataState.Success -> {
                // The whole Success layout scrolls vertically, including the stage row and every
                // fixture card.
                Column(
                    modifier = modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With a single stage no tab row is drawn and the selection is forced to 0, so
                    // a stageId that matched nothing still shows the only stage.
                    if(knockoutStageTabData.value.size == 1) {
                        Spacer(modifier = Modifier.height(XXSpace))
                        selectedTabState.intValue = 0
                    } else {
                        Spacer(modifier = Modifier.height(XXSpace))
                        // Tapping a tab stores its index in selectedTabState, which recomposes the
                        // fixture area below with that stage.
                        LazyRow(
                            modifier = modifier
                                .fillMaxWidth()
                                .height(35.dp),
                            state = lazyListState,
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            itemsIndexed(knockoutStageTabData.value) { index, matchByDate ->
                                TabItem(
                                    modifier = modifier,
                                    text = matchByDate.displayName,
                                    isSelected = selectedTabState.intValue == index,
                                    onClick = { selectedTabState.intValue = index },
                                )
                            }

                        }
                        // Keyed on the selected index, so both the initial preselection and every
                        // tap scroll the row to center the chosen tab, using this effect's
                        // coroutine scope.
                        LaunchedEffect(selectedTabState.intValue) {
                            lazyListState.animateToScrollAndCentralizeItem(selectedTabState.intValue, this)
                        }
                    }

                    Spacer(modifier = Modifier.height(XXSpace))

                    // Guards the list lookup so an index outside the current list draws no
                    // fixtures instead of failing; with 3 stages only 0 to 2 pass.
                    if(selectedTabState.intValue < knockoutStageTabData.value.size) {
                        val fixtures = knockoutStageTabData.value[selectedTabState.intValue].fixtures
                        // A stage with no fixtures yet shows an icon and a single ellipsized line
                        // instead of cards.
                        if(fixtures.isEmpty()) {
                            Column(modifier = modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                                Spacer(modifier = Modifier.height(100.dp))
                                // Color.Unspecified keeps the drawable's own colors instead of
                                // tinting it.
                                Icon(
                                    painter = painterResource(id = R.drawable.icon_knockout_empty),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(150.dp)
                                        .height(75.dp),
                                    tint = Color.Unspecified)
                                Spacer(modifier = Modifier.height(XXXSpace))
                                Text(
                                    text = stringResource(id = R.string.not_yet_knockout),
                                    color = MaterialTheme.colors.primaryText(),
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 1,
                                    style = emptyViewText
                                )
                            }
                        } else {
                            // Each fixture group becomes a date header followed by one card
                            // holding all of that group's matches.
                            fixtures.forEach {
                                DateHeader(date = it.matchDate)
                                Spacer(modifier = Modifier.height(XSpace))
                                // clip comes before background so the card color is drawn inside
                                // the rounded 10dp corners.
                                Column(
                                    modifier = modifier
                                        .padding(horizontal = XXSpace)
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(MaterialTheme.colors.firstItemBg()),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The index is passed on so each row knows its position
                                    // within its card.
                                    it.matches.forEachIndexed { index, match ->

                                        val homeTeamName =
                                            match.teams.getOrNull(0)?.name
                                                ?: stringResource(R.string.tbd)
                                        // Team 0 is shown as home and team 1 as away; when either
                                        // is missing, getOrNull yields null and the localized TBD
                                        // text is used.
                                        val awayTeamName =
                                            match.teams.getOrNull(1)?.name
                                                ?: stringResource(R.string.tbd)
                                        // The localized short status labels are handed in so the
                                        // match's getTime can choose among them for the time
                                        // column.
                                        val time: String = match.getTime(
                                            ftText = stringResource(R.string.ft),
                                            htText = stringResource(R.string.ht),
                                            postPoneText = stringResource(R.string.pst),
                                            canceledText = stringResource(R.string.cnc),
                                            suspendedText = stringResource(R.string.sus),
                                            awardedText = stringResource(R.string.awr),
                                            penText = stringResource(R.string.pen)
                                        )
                                        // The score gets the postponed, canceled and suspended
                                        // labels so those states can replace the score text.
                                        val score: String = match.getScore(
                                            postPoneText = stringResource(R.string.pst),
                                            canceledText = stringResource(R.string.cnc),
                                            suspendedText = stringResource(R.string.sus)
                                        )
                                        // Only a match in Playing status marks its row as live.
                                        val timeIsBlinking = match.matchStatus == MatchStatus.Playing

                                        // The row's item click is turned into onClick with this
                                        // match's id; favorite clicks pass the row's target
                                        // through unchanged.
                                        MatchLineItem(
                                            id = match.id,
                                            team1 = homeTeamName,
                                            team2 = awayTeamName,
                                            index = index,
                                            time = time,
                                            score = score,
                                            isLive = timeIsBlinking,
                                            onItemClick = { onClick(match.id) },
                                            onFavoriteClick = { onClickFavorite(it) },
                                            homeRedCardCount = match.homeRedCardCount(),
                                            awayRedCardCount = match.awayRedCardCount()
                                        )
                                    }
                                }
                                // Separates consecutive date groups.
                                Spacer(modifier = Modifier.height(XXSpace))
                            }
                        }
                    }


                    // Extra bottom space lets the last card scroll above the lower screen edge.
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }

            else -> {

            }
        }
    }

    // The current lifecycle owner is read during composition so the effect below can be keyed on
    // it.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner removes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        // Reload the tab when the screen comes back and reset its state on stop
        val observer = LifecycleEventObserver { _, event ->
            when(event) {
                // addObserver replays events up to the current state, so a newly added observer
                // also sees ON_CREATE; the Idle check stops a second request when a load has
                // already begun.
                Lifecycle.Event.ON_CREATE -> {
                    if(viewModel.knockoutStageTabDataState.value == DataState.Idle) {
                        viewModel.getTab(tab)
                    }
                }

                // After ON_STOP has set Idle, returning to the screen triggers a new request here.
                Lifecycle.Event.ON_RESUME -> {
                    if(viewModel.knockoutStageTabDataState.value == DataState.Idle) {
                        viewModel.getTab(tab)
                    }
                }

                // Marking the data Idle on stop is what makes the next resume, or the
                // LaunchedEffect on a later entry into composition, fetch the tab again.
                Lifecycle.Event.ON_STOP -> {
                    viewModel.knockoutStageTabDataState.value = DataState.Idle
                }

                else -> {}
            }
        }

        // Add the observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            // Removes the observer when the tab leaves composition so events no longer reach this
            // view model call.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

}

/**
 * Shows the formatted date for one fixture group; the fixed 30dp height with wrapContentHeight
 * centers the text vertically inside that band.
 */
@Composable
fun DateHeader(date: Long) {
    // The timestamp-to-text conversion is delegated entirely to Utils.getDateFromTimestamp2.
    val dateString = Utils.getDateFromTimestamp2(date)
    Text(
        text = dateString,
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .wrapContentHeight()
            .padding(start = XXSpace),
        color = MaterialTheme.colors.primaryText(),
        style = MaterialTheme.typography.h2
    )
}
