/*
 * Shows the moment feed as a full-screen vertical pager under a two-tab title row, with the feed
 * state held by MomentFeedViewModel. On each page change it saves the position, fetches
 * interaction info, reports a view and an ad impression, and asks for more moments near the end.
 * Each page takes an ExoPlayer from a pool shared by the whole screen, keyed by moment id or HLS
 * URL, and releases it when that page leaves composition. The screen releases any players still
 * left in the pool when it leaves. Comment counts from SharedViewModel are folded into the moment
 * list.
 */
package io.vole.sportz.presentation.momentfeed

import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.navigation.NavController
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.MainDialogType
import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.extension.toFormattedVoiceNoteCount
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.momentfeed.components.ShortsAdInfoView
import io.vole.sportz.presentation.momentfeed.components.ShortsLikeShareCommentView
import io.vole.sportz.presentation.momentplayer.VideoPlayer
import io.vole.sportz.presentation.momentplayer.playerClickHandler
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.ItemBgGray2
import io.vole.sportz.ui.theme.White
import io.vole.sportz.ui.theme.momentScreenTitle
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The Shortz tab: the Generic and Match feeds, each a vertical pager of moments that play one at a
 * time. tabType is a MomentFeedTabType name; the feed starts at matchId's moment when it has one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MomentFeedScreen(
    navController: NavController,
    matchId: String? = null,
    tabType: String? = null,
    viewModel: MomentFeedViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    sharedViewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onSelectedScreen: () -> Unit,
    onClickBet: (String, String) -> Unit,
    onShared: (String) -> Unit,
    onChangeMainCurrentDialog: (MainDialogType) -> Unit,
) {
    // Portrait is held only while this screen is composed; the earlier orientation comes back on
    // leaving.
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    val context = LocalContext.current
    val momentList = viewModel.momentList
    val selectedTab = viewModel.selectedTab.value
    // The pool is remembered, so players survive recomposition. Pages add and remove their own
    // entries, and the DisposableEffect at the end clears whatever remains.
    val exoPlayerPool = remember { HashMap<String, ExoPlayer>() }

    // Runs on first composition and again whenever matchId or tabType changes. The tab name is
    // matched case-insensitively, and null or unknown names fall back to Generic, so "match"
    // selects Match. The tab is set before the feed is fetched for it.
    LaunchedEffect(matchId, tabType) {
        onSelectedScreen()
        mainViewModel.onClickCloseMiniVideoPlayer()
        val tab = MomentFeedTabType.values().firstOrNull { it.name.equals(tabType, ignoreCase = true) } ?: MomentFeedTabType.Generic
        viewModel.setSelectedTabForFirstInitialize(tab)
        viewModel.getAndSetMomentFeedWithSelectedTab(tab, matchId)
    }
    // A comment sent or deleted on the comment sheet moves this screen's count.
    LaunchedEffect(sharedViewModel.addCommentCount.value, sharedViewModel.deleteCommentCount.value) {
        // The effect is keyed on both counter values, so a change to either one reruns it.
        sharedViewModel.takeCommentCounts(viewModel::updateMomentListCommentCount)
    }

    Box(modifier = Modifier.fillMaxSize().background(ItemBgGray2)) {
        // While loading, only the spinner and tab row show. With loading done and an empty list,
        // only the tab row remains.
        if (viewModel.momentDataState.value == DataState.Loading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingView() }
        } else if (momentList.isNotEmpty()) {
            // Opens at the tab's saved index, capped at the last page: a saved index of 12 on a
            // 10-item list opens page 9. pageCount reads the list, so pages appended by pagination
            // show up.
            val pagerState = rememberPagerState(initialPage = selectedTab.index.coerceAtMost(momentList.size - 1), pageCount = { momentList.size })
            // Keyed on the tab, so switching tabs restarts collection. distinctUntilChanged drops
            // repeated pages, and the first page emitted is the one the pager opens at. With 20
            // moments, the fetch on page 17 asks for the next page.
            LaunchedEffect(selectedTab.tab) {
                snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
                    viewModel.saveTabIndex(selectedTab.tab, page)
                    // Moments without an iKey get neither an info fetch nor a view report.
                    momentList.getOrNull(page)?.iKey?.let { iKey ->
                        viewModel.getIInfo(iKey, page, selectedTab.tab)
                        viewModel.sendShortsView(iKey)
                    }
                    // An ad impression is sent each time an ad moment becomes the current page,
                    // including revisits.
                    momentList.getOrNull(page)?.clickableAdInfo?.impressionUrl?.let { viewModel.sendImpressionOrClick(it) }
                    // The next page, when there is one, is asked for three moments before the end.
                    if (page == momentList.size - 3 && viewModel.nextPageRef != null) viewModel.getMomentFeed()
                }
            }
            // Keying pages by moment id keeps each page's state when the list grows. The index is
            // used only when an id is null.
            VerticalPager(state = pagerState, key = { momentList.getOrNull(it)?.id ?: it }) { index ->
                val moment = momentList.getOrNull(index) ?: return@VerticalPager
                // Only the page equal to currentPage plays. The first-frame drawable is looked up
                // by the page index as a string.
                MomentPage(moment, index == pagerState.currentPage, exoPlayerPool, viewModel.getFirstFrameDrawable(index.toString())) {
                    ShortsAdInfoView(
                        description = moment.description,
                        alTitle = moment.clickableAdInfo,
                        titleTags = moment.titleTags,
                        isAdEligible = moment.isAdEligible,
                        currentPage = pagerState.currentPage,
                        onClickAd = { link, clickUrl ->
                            if (link != null) {
                                // The click URL is reported only when there is a link, and the
                                // link then opens through an ACTION_VIEW intent.
                                viewModel.sendImpressionOrClick(clickUrl)
                                context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)))
                            }
                        },
                        onClickBet = onClickBet,
                        onClickTitleTag = { tagName, tagSlug ->
                            navController.navigate(Screen.TagMomentsScreen.createRoute(tagName, tagSlug, 1))
                        }
                    )
                    // The like, share and comment bar appears only for moments with both an iKey
                    // and an id.
                    if (moment.iKey != null && moment.id != null) {
                        // iInfo is null until getIInfo fills it. Until then the forward count
                        // shows as an empty string and the other counts are formatted from null.
                        val iInfo = moment.iInfo
                        ShortsLikeShareCommentView(
                            context = context,
                            like = iInfo?.stats?.like, isLiked = iInfo?.isLiked, isBookmarked = iInfo?.isBookmarked,
                            moment.iKey, moment.id,
                            iInfo?.stats?.forward?.toString() ?: "",
                            iInfo?.stats?.comment.toFormattedVoiceNoteCount(),
                            iInfo?.stats?.bookmark.toFormattedVoiceNoteCount(), moment.url,
                            {
                                // An empty iKey opens nothing. Otherwise the comment target is
                                // set, the sheet opens, and only then is the history requested.
                                if (moment.iKey.isNotEmpty()) {
                                    sharedViewModel.setCommentVoiceNoteIKey(moment.iKey)
                                    onChangeMainCurrentDialog(MainDialogType.Comment)
                                    sharedViewModel.getCommentHistory(moment.iKey)
                                }
                            },
                            { if (iInfo?.isLiked == true) viewModel.unLikeMoment(moment.iKey) else viewModel.likeMoment(moment.iKey) },
                            { if (iInfo?.isBookmarked == true) viewModel.removeBookmarkMoment(moment.iKey) else viewModel.bookmarkMoment(moment.iKey) },
                            { iKey, url ->
                                onShared(url)
                                // The share is reported after the caller has handled the URL.
                                viewModel.sendShare(iKey)
                            }
                        )
                    }
                }
            }
        }
        // The tab row is drawn after the pager in the same Box, so it sits on top of the video.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Match is listed first, and Generic is titled with the app name. The selected tab is
            // full white and the other tab is half transparent.
            listOf(MomentFeedTabType.Match to R.string.matches, MomentFeedTabType.Generic to R.string.app_name).forEach { (tab, title) ->
                Text(
                    text = stringResource(title),
                    style = momentScreenTitle.copy(color = if (selectedTab.tab == tab) White else White.copy(alpha = 0.5f)),
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            // Tapping the already-selected tab does nothing, and no ripple is
                            // shown.
                            if (selectedTab.tab != tab) viewModel.setAndChangeSelectedTab(tab)
                        }
                )
            }
        }
    }
    // Releases every player still pooled when the screen leaves composition, then empties the
    // pool.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayerPool.values.forEach { it.release() }
            exoPlayerPool.clear()
        }
    }
}

/**
 * One moment: its HLS video, played only while it is the current page, over its first frame, and the overlay on top.
 */
@Composable
private fun MomentPage(
    moment: VodMoment, isCurrent: Boolean, exoPlayerPool: HashMap<String, ExoPlayer>, firstFrame: Drawable?, overlay: @Composable () -> Unit
) {
    // Without an HLS URL, the page shows only the overlay.
    val context = LocalContext.current
    val hls = moment.sourceInfo?.embedCode?.HLS
    Box(modifier = Modifier.fillMaxSize()) {
        if (hls != null) {
            // The moment id is the pool key; the HLS URL stands in when the id is null.
            val key = moment.id ?: hls
            // The player is built only on the first lookup for a key. It loops its single item and
            // is prepared right away from the HLS source over HTTP.
            val exoPlayer = exoPlayerPool.getOrPut(key) {
                ExoPlayer.Builder(context).build().apply {
                    repeatMode = Player.REPEAT_MODE_ONE
                    setMediaSource(HlsMediaSource.Factory(DefaultHttpDataSource.Factory()).createMediaSource(MediaItem.fromUri(hls)))
                    prepare()
                }
            }
            // Set on every recomposition, so only the current page plays. Other composed pages
            // stay prepared but paused.
            exoPlayer.playWhenReady = isCurrent
            // When the page leaves composition or its key changes, its player is removed from the
            // pool and released. Coming back to the page builds a new player.
            DisposableEffect(key) {
                onDispose {
                    exoPlayerPool.remove(key)?.release()
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // A tap anywhere on the video is handed to playerClickHandler along with
                        // this page's player.
                        playerClickHandler(exoPlayer)
                    }
            ) {
                VideoPlayer(exoPlayer, firstFrame, Modifier.align(Alignment.BottomCenter), ItemBgGray2)
            }
        }
        // The overlay is drawn last, so the description, ad info and buttons sit above the video.
        Box(modifier = Modifier.fillMaxSize().background(Color.Transparent)) { overlay() }
    }
}
