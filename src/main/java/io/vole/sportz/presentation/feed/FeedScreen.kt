/*
 * Renders the home feed. A FeedViewModel supplies a data state, a list of feed inserts, VOD
 * banners, a refreshing flag and an alert stream, and the screen picks an empty, loading, error or
 * list layout from the data state. On first entry, a LaunchedEffect starts getFeedLanding and then
 * shows alerts as toasts for as long as the screen stays composed; pull-to-refresh and the error
 * view's retry call the same loader. Each list insert is matched to a FeedInsertType by name and
 * drawn by its own component, whose clicks either navigate by route or send a prediction vote to
 * the view model. A saveable flag ties the one-time load to a one-time scroll back to the top.
 */
package io.vole.sportz.presentation.feed

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FeedInsertType
import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.extension.feedDivider
import io.vole.sportz.presentation.components.EmptyView
import io.vole.sportz.presentation.components.ErrorView
import io.vole.sportz.presentation.components.FeedTopBar
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.MainTopBarEvents
import io.vole.sportz.presentation.feed.components.FavoriteTeamNextMatchItem
import io.vole.sportz.presentation.feed.components.LiveScoreSummaryView
import io.vole.sportz.presentation.feed.components.NewsView
import io.vole.sportz.presentation.matchdetail.components.PredictionView
import io.vole.sportz.presentation.util.ErrorUtils
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.presentation.video.components.VodBannerView
import io.vole.sportz.presentation.video.components.VodVideoForFeedView
import io.vole.sportz.presentation.video.components.VodVideoThumbnailForFeedView
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Suppresses the lint check for flow operators used during composition; the opt-in below is
 * required for the experimental Material pull-refresh APIs used in the Success layout.
 */
@SuppressLint("FlowOperatorInvokedInComposition")
@OptIn(
    ExperimentalMaterialApi::class,
)
/**
 * model defaults to hiltViewModel(), so callers normally pass only navController and
 * onSelectedTab.
 */
@Composable
fun FeedScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    model: FeedViewModel = hiltViewModel(),
    onSelectedTab: () -> Unit,
) {
    val scaffoldState = rememberScaffoldState()

    val context = LocalContext.current

    // Held with remember, so the reference read on first composition is reused across
    // recompositions; changes are tracked by reading .value below, not by re-reading the model
    // property.
    val dataState = remember { model.dataState }
    val feedState = model.feedState
    val favoritesState = remember { model.favoritesState }
    val vodBannerState = model.vodState

    val configuration = LocalConfiguration.current

    val screenWidth = remember { configuration.screenWidthDp }

    // collectAsState with no initial value needs a StateFlow; each emission recomposes and feeds
    // both the pull-refresh state and the indicator, so the spinner stays until the view model
    // sets the flag back to false.
    val isRefreshing by model.isRefreshing.collectAsState()
    // Pulling the list down calls the same getFeedLanding used for the first load and for retry.
    val pullRefresh = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { model.getFeedLanding() },
    )

    // The list state survives recomposition, so the scroll position is kept while the feed
    // updates; it is also the handle used for the one-time jump to item 0.
    val scrollState = rememberLazyListState()
    // This scope is bound to the composition, so a pending scroll coroutine is cancelled when the
    // screen leaves it.
    val scrollScope = rememberCoroutineScope()

    // rememberSaveable keeps this flag through configuration changes and saved-state restoration.
    // While it is true, neither the first load nor the first scroll-to-top has completed; only the
    // delayed coroutine at the end of the Success branch clears it.
    val initializeState = rememberSaveable { mutableStateOf(true) }



    // Runs each time the screen enters composition. onSelectedTab is called every time, before the
    // guard. Once the first load has happened, it does not refetch, but it still collects alertState.
    LaunchedEffect(Unit) {
        onSelectedTab.invoke()

        // The flag turns false only after a Success list has been shown, so re-entering the screen
        // after an empty or failed result fetches again.
        if (initializeState.value) model.getFeedLanding()

        // collect suspends for as long as the flow keeps emitting, so anything placed after it in
        // this effect would not run until collection ends; collection is cancelled when the screen
        // leaves composition. Null alerts are skipped, and any other value is turned into text by
        // ErrorUtils and shown as a short toast.
        model.alertState.collect {
            it?.let { alertsState ->
                val alertMessage = ErrorUtils.getErrorMessage(context, alertsState)
                Toast.makeText(context, alertMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
        ) {
            // The top bar sits outside the state switch, so notifications and profile stay
            // reachable in every state, including loading and error.
            FeedTopBar(
                modifier = Modifier,
                listener = object : MainTopBarEvents{
                    override fun onClickNotifications() {
                        navController.navigate(
                            Screen.NotificationsScreen.route,
                        )
                    }

                    override fun onClickProfile() {
                        navController.navigate(
                            Screen.ProfileScreen.route
                        )
                    }

                }
            )

            // Any value not listed below leaves only the top bar on screen.
            when (dataState.value) {
                DataState.Empty -> {
                    Box(
                        modifier = modifier
                            .fillMaxSize(),
                    ) {
                        EmptyView(
                            modifier = modifier
                                .align(Alignment.Center),
                        )
                    }
                }
                DataState.Loading -> {
                    Box(
                        modifier = modifier
                            .fillMaxSize(),
                    ) {
                        LoadingView(
                            modifier = modifier
                                .align(Alignment.Center),
                        )
                    }
                }
                DataState.Fail -> {
                    Box(
                        modifier = modifier
                            .fillMaxSize(),
                    ) {
                        // Retry re-runs the full landing load rather than a refresh of part of the
                        // feed.
                        ErrorView(
                            modifier = modifier
                                .align(Alignment.Center),
                            onClick = {
                                model.getFeedLanding()
                            },
                        )
                    }
                }
                DataState.Success -> {
                    // Only the Success layout carries the pull-refresh modifier, so
                    // pull-to-refresh is unavailable while the feed is empty, loading or failed.
                    Box(
                        modifier = Modifier
                            .pullRefresh(pullRefresh),
                    ) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize(),
                            state = scrollState,
                        ) {
                            // Each element carries its insert in .value; one lazy item is emitted
                            // per element, even when its type renders nothing.
                            items(feedState) { item ->

                                val feedInsertType = item.value.feedInsertType?.let {
                                    // The insert's type is mapped to FeedInsertType by name,
                                    // ignoring case: a type named NEWS maps to news. A name with
                                    // no match becomes unknown, a null type stays null, and both
                                    // reach the else branch below, which draws nothing.
                                    FeedInsertType.values().firstOrNull { feedInsertType ->
                                        feedInsertType.name.equals(it.name, true)
                                    } ?: FeedInsertType.unknown
                                }

                                when(feedInsertType){
                                    FeedInsertType.favorite_teams_next_match -> {
                                        FavoriteTeamNextMatchItem(
                                            insert = item.value,
                                            onClickMatch = {
                                                navController.navigate(
                                                    Screen.MatchDetailScreen.createRoute(it)
                                                )
                                            }
                                        )
                                    }
                                    FeedInsertType.live_score_summary -> {
                                        LiveScoreSummaryView(
                                            insert = item.value,
                                            onMatchClick = {
                                                navController.navigate(
                                                    Screen.MatchDetailScreen.createRoute(it)
                                                )
                                            }
                                        )
                                    }
                                    FeedInsertType.news -> {
                                        NewsView(
                                            insert = item.value,
                                            onClickNews = {
                                                navController.navigate(
                                                    Screen.SportzWebViewScreen.createRoute(
                                                        URLEncoder.encode(it, StandardCharsets.UTF_8.toString())
                                                    )
                                                )
                                            },
                                        )
                                    }
                                    // The lambda's feedInsert argument is ignored; the vote is
                                    // keyed by the id of the insert this row was built from,
                                    // together with the match and choice passed by PredictionView.
                                    FeedInsertType.prediction -> {
                                        PredictionView(
                                            insert = item.value,
                                            onChoiceClick = { feedInsert, matchId, choice ->
                                                model.votePrediction(
                                                    insertId = item.value.id,
                                                    matchId = matchId,
                                                    choice = choice,
                                                )
                                            },
                                        )
                                    }
                                    // Thumbnail and full video inserts both open the same player
                                    // route with the id their view passes back.
                                    FeedInsertType.videoThumbnail -> {
                                        VodVideoThumbnailForFeedView(
                                            insert = item.value,
                                            onVideoClick = {
                                                navController.navigate(
                                                    Screen.VideoPlayerScreen.createRoute(it)
                                                )
                                            },
                                        )
                                    }
                                    FeedInsertType.video -> {
                                        VodVideoForFeedView(
                                            insert = item.value,
                                            onVideoClick = {
                                                navController.navigate(
                                                    Screen.VideoPlayerScreen.createRoute(it)
                                                )
                                            }
                                        )
                                    }
                                    // This insert's own content is not read. It draws every entry
                                    // of the view model's VOD list inside this single lazy item,
                                    // so each vod_feed insert repeats the same banners between the
                                    // two spacers.
                                    FeedInsertType.vod_feed -> {

                                        Spacer(modifier = Modifier.height(XSpace))

                                        for (vod in vodBannerState) {
                                            // Uses the same case-insensitive name matching as the
                                            // feed types. Only banner entries are drawn; unknown,
                                            // null and other VOD types are skipped.
                                            val vodType = vod.value.type?.let {
                                                VodType.values().firstOrNull { vodType ->
                                                    vodType.name.equals(it.name, true)
                                                } ?: VodType.unknown
                                            }

                                            when(vodType){
                                                VodType.banner -> {
                                                    VodBannerView(
                                                        insert = vod.value,
                                                        onVideoClick = {
                                                            navController.navigate(
                                                                Screen.VideoPlayerScreen.createRoute(it)
                                                            )
                                                        },
                                                    )
                                                }
                                                else -> {}
                                            }

                                        }

                                        Spacer(modifier = Modifier.height(XXSpace))
                                    }
                                    else -> {}
                                }

                            }
                        }

                        // Placed after the list in the Box, so the indicator is drawn on top of
                        // the list and stays pinned to the top centre.
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefresh,
                            modifier = Modifier
                                .align(Alignment.TopCenter),
                        )
                    }

                    // Once after the first load, scroll the list back to the top
                    scrollScope.launch {
                        // This coroutine is launched on every composition of this branch, so
                        // several may be waiting. After the 600 ms delay, the first one that finds
                        // the flag true clears it and jumps to item 0; the later ones do nothing.
                        // Clearing the flag also stops the LaunchedEffect from reloading when the
                        // screen is re-entered.
                        delay(600L)
                        if(initializeState.value) {
                            initializeState.value = false
                            scrollState.scrollToItem(0)
                        }
                    }
                }
                else -> {}
            }

        }
    }
}

/**
 * Draws a full-width strip 10 dp tall, filled with the theme's feedDivider colour from the current
 * MaterialTheme colours.
 */
@Composable
fun FeedDivider() {
    Box(
        modifier = Modifier
            .height(10.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colors.feedDivider())
    )
}
