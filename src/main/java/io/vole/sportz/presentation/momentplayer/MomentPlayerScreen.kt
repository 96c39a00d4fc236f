/*
 * Shows moments in a vertical pager and plays each page that has an HLS source through an
 * ExoPlayer held in a pool keyed by page index. On first composition it closes the mini player,
 * calls onSelectedScreen and passes the incoming list to the view model. The view model's
 * momentList then sets the page count and supplies each page's data. Page changes go to a
 * PageChangeCollector together with the list, view models, navigation and threshold state, while
 * effects on each page start the current page's player and pause the others. A lifecycle observer
 * stops the current player on stop, prepares it again on start, and releases every pooled player
 * when the screen leaves composition.
 */
package io.vole.sportz.presentation.momentplayer

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.navigation.NavController
import io.vole.sportz.MainViewModel
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.enums.MainDialogType
import io.vole.sportz.domain.model.vod.MediaType
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.extension.toFormattedVoiceNoteCount
import io.vole.sportz.presentation.momentfeed.LockScreenOrientation
import io.vole.sportz.presentation.momentfeed.components.ShortsAdInfoView
import io.vole.sportz.presentation.momentfeed.components.ShortsLikeShareCommentView
import io.vole.sportz.presentation.momenttag.TopBar
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.ItemBgGray2
import io.vole.sportz.ui.theme.ShortsGradientColor
import io.vole.sportz.ui.theme.XXSpace
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The pager reads viewModel.momentList, not shortsList, so shortsList feeds the pager only through
 * setMomentList. The index parameter is the starting page.
 */
@kotlin.OptIn(ExperimentalFoundationApi::class)
@Composable
fun MomentPlayerScreen(
    navController: NavController,
    shortsList: SnapshotStateList<VodMoment>,
    index: Int,
    nextPageRef: String? = null,
    viewModel: MomentPlayerViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit,
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onClickBet: (String, String) -> Unit,
    onShared: (String) -> Unit,
    onShortChanges: () -> Unit,
    onChangeMainCurrentDialog: (MainDialogType) -> Unit,
) {
    // SharedViewModel and MainViewModel are taken from the activity's ViewModelStore, so other
    // screens in that activity share them. The cast throws if LocalContext is not a
    // ComponentActivity.
    val sharedViewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    // Lock to portrait mode while this screen is active
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    // This is counted on every recomposition but read only by the one-time effect below. For
    // example, ten moments with two ad placeholders give 2.
    val adPlacementCount = shortsList.count { it.mediaType == MediaType.adPlaceholder }

    val momentList = viewModel.momentList

    val context = LocalContext.current
    // pageCount is a lambda over momentList.size, so the pager picks up items the view model adds
    // later. initialPage is used only when the state is first remembered.
    val pagerState = rememberPagerState(initialPage = index, pageCount = { momentList.size })

    // Players are keyed by pager page index and kept while their page stays composed; a page
    // leaving composition releases its player, and the lifecycle effect below releases the rest.
    val exoPlayerPool = remember { HashMap<Int, ExoPlayer>() }

    // Holds the list size less ten at which more bookmarks were last requested, so each threshold
    // loads once.
    val triggeredThreshold = remember { mutableStateOf<Int?>(null) }

    // Keyed on Unit, this runs once each time the screen enters composition. It closes the mini
    // player before any player on this screen is set to play.
    LaunchedEffect(Unit) {
        mainViewModel.onClickCloseMiniVideoPlayer()
        onSelectedScreen()

        viewModel.setMomentList(shortsList, adPlacementCount, nextPageRef)
    }
    // A comment sent or deleted on the comment sheet moves this screen's count.
    LaunchedEffect(sharedViewModel.addCommentCount.value, sharedViewModel.deleteCommentCount.value) {
        // The effect is keyed on both counter values, so it restarts whenever either one changes.
        // That includes the reset to 0 done by the back arrow.
        sharedViewModel.takeCommentCounts(viewModel::updateCommentCount)
    }

    // This is added only once pages exist. Because it is keyed on currentPage, it restarts on
    // every page change. A new collector is then built, and its first value is the new page, so
    // distinctUntilChanged only filters repeats within one run.
    if (pagerState.pageCount > 0)
        LaunchedEffect(pagerState.currentPage) {
            snapshotFlow { pagerState.currentPage }
                .distinctUntilChanged()
                .collect(
                    PageChangeCollector(momentList, onShortChanges, pagerState, sharedViewModel, navController, viewModel, triggeredThreshold)
                )
        }
    // The TopBar and the lifecycle effect sit inside this block too. If the list becomes empty,
    // that effect is disposed and releases every pooled player.
    if (momentList.isNotEmpty()) {
        VerticalPager(state = pagerState) { index ->

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ItemBgGray2),
                Alignment.TopStart,
            ) {
                // Inside the pager lambda, index is the page index and hides the function's index
                // parameter.
                val shortData = momentList[index]
                // A page without an HLS URL shows only the gray background, with no player,
                // overlay or like view.
                if (shortData.sourceInfo?.embedCode?.HLS != null) {
                    // A player is created when a page with an HLS source is composed, and it is
                    // reused while that page stays composed.
                    if (exoPlayerPool[index] == null) {
                        val exoPlayer = ExoPlayer
                            .Builder(context)
                            .build()
                            .apply {
                                // REPEAT_MODE_ONE loops the single media item, so a moment replays
                                // until the page changes.
                                repeatMode = Player.REPEAT_MODE_ONE
                                // With this on, ExoPlayer pauses when audio output becomes noisy,
                                // for example when headphones are unplugged.
                                setHandleAudioBecomingNoisy(true)
                                val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
                                val hlsMediaSource =
                                    HlsMediaSource.Factory(defaultHttpDataSourceFactory).createMediaSource(
                                        MediaItem.fromUri(shortData.sourceInfo!!.embedCode!!.HLS!!)
                                    )
                                setMediaSource(hlsMediaSource)
                                trackSelectionParameters = DefaultTrackSelector.ParametersBuilder().setMaxVideoBitrate(3000000).build() // Set the maximum bitrate for video (in bits per second)

                                // prepare() starts loading, but playWhenReady stays at its default
                                // of false. Nothing plays until the current-page effect below sets
                                // it.
                                prepare()
                            }
                        // The pool is a plain HashMap, not snapshot state, so writing to it during
                        // composition triggers no recomposition.
                        exoPlayerPool[index] = exoPlayer
                    }
                    val exoPlayer = exoPlayerPool[index]!!
                    DisposableEffect(exoPlayer) {
                        onDispose {
                            // The identity check removes the entry only if it still holds this
                            // player. A different player stored under the same index is left
                            // alone.
                            if (exoPlayerPool[index] === exoPlayer) exoPlayerPool.remove(index)
                            exoPlayer.release()
                        }
                    }
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // A tap toggles this page's player. The click has no ripple because
                            // indication is null.
                            playerClickHandler(exoPlayer)
                        },
                        contentAlignment = Alignment.TopStart) {
                        if (exoPlayer != null) {
                            VideoPlayer(
                                exoPlayer,
                                null,
                                Modifier.align(Alignment.BottomCenter),
                                ItemBgGray2
                            )
                        }
                    }

                    // Runs on the current page when the current page changes. The current page's
                    // player rewinds to 0 and starts only if it was not already set to play, so a
                    // page you come back to starts from the beginning. Every other pooled player
                    // is set not to play.
                    LaunchedEffect(pagerState.currentPage) {
                        // Every composed page runs this effect, but only the current page's copy
                        // sweeps the pool. With pages 2, 3 and 4 composed and page 3 current,
                        // player 3 rewinds and plays, and players 2 and 4 are set not to play.
                        if (index == pagerState.currentPage) {
                            for ((i, player) in exoPlayerPool) {
                                if (i == pagerState.currentPage) {
                                    if (!player.playWhenReady) {
                                        player.seekTo(0)
                                        player.playWhenReady = true
                                    }
                                } else {
                                    if (player.playWhenReady) {
                                        player.playWhenReady = false
                                    }
                                }
                            }
                        }
                    }
                    // The like, share and comment overlay needs both keys of this page's moment;
                    // the non-null assertions passed to ShortsLikeShareCommentView depend on this
                    // check.
                    if(shortData.iKey != null && shortData.id != null){
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 60.toDpByScreenSize())
                                .background(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(Color.Transparent.copy(), ShortsGradientColor.copy(alpha = 0.5f))
                                    )
                                )
                                .align(Alignment.BottomEnd),
                            contentAlignment = Alignment.TopStart) {

                            // Ad, description and tag info is composed only for the page on
                            // screen. Other composed pages show just the like, share and comment
                            // column.
                            if (pagerState.currentPage == index) {
                                ShortsAdInfoView(
                                    description = shortData.description,
                                    alTitle = shortData.clickableAdInfo,
                                    titleTags = shortData.titleTags,
                                    isAdEligible = shortData.isAdEligible,
                                    currentPage = pagerState.currentPage,
                                    onClickAd = { link, adId ->
                                        viewModel.onClickAd(context, link, adId)
                                    },
                                    onClickBet = remember(onClickBet) {
                                        { first: String, second: String -> onClickBet(first, second) }
                                    },
                                    onClickTitleTag = { tagName, tagIKey ->
                                        navController.navigate(Screen.TagMomentsScreen.createRoute(tagName, tagIKey, 1))
                                    }
                                )
                            }

                            ShortsLikeShareCommentView(
                                context = context,
                                like = shortData.iInfo?.stats?.like, isLiked = shortData.iInfo?.isLiked, isBookmarked = shortData.iInfo?.isBookmarked,
                                shortData.iKey!!, shortData.id!!,
                                if (shortData.iInfo?.stats?.forward != null) shortData.iInfo?.stats?.forward.toString() else "",
                                shortData.iInfo?.stats?.comment.toFormattedVoiceNoteCount(),
                                shortData.iInfo?.stats?.bookmark.toFormattedVoiceNoteCount(), shortData.url,
                                {
                                    // Throws if iKey is null; an empty key opens nothing. The key
                                    // is set before the dialog opens and history is requested.
                                    if (shortData.iKey!!.isNotEmpty()) {
                                        sharedViewModel.setCommentVoiceNoteIKey(shortData.iKey)
                                        onChangeMainCurrentDialog(MainDialogType.Comment)
                                        sharedViewModel.getCommentHistory(shortData.iKey)
                                    }
                                },
                                { viewModel.onClickLike(shortData) },
                                { viewModel.onClickBookmark(shortData) },
                                { iKey, url ->
                                    onShared(url)
                                    // The URL is handed to onShared before the view model records
                                    // the share under the moment's key.
                                    viewModel.sendShare(iKey)
                                }
                            )
                        }
                    }

                    // ExoPlayer's pause() is the same as setting playWhenReady to false. Each
                    // composed page repeats this sweep, but none of them touches the current
                    // page's player, so their order does not matter.
                    val currentPage = pagerState.currentPage
                    DisposableEffect(currentPage) {
                        // Pause every player except the one on the current page
                        for ((page, player) in exoPlayerPool) {
                            if (page != currentPage) {
                                player.pause()
                            }
                        }

                        // This effect has nothing to undo, so onDispose is empty.
                        onDispose() {}
                    }
                }

            }
        }
        // The bar is drawn after the pager in the same parent, so it sits on top of the video. The
        // back arrow sets both shared comment counters to 0 before popping.
        TopBar(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = XXSpace),
            title = "",
            onclickArrow = {
                sharedViewModel.addCommentCount.value = 0
                sharedViewModel.deleteCommentCount.value = 0
                navController.popBackStack()
            })
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when(event){
                    // stop() moves the current player to idle and drops its loaded media, which is
                    // why ON_START calls prepare() again. The other players are only paused.
                    Lifecycle.Event.ON_STOP -> {
                        for ((page, player) in exoPlayerPool) {
                            // currentPage is read when the event arrives, not when the observer
                            // was created.
                            if (page != pagerState.currentPage) {
                                player.pause()
                            }
                        }
                        exoPlayerPool[pagerState.currentPage]?.stop()

                    }
                    // When the screen starts again, the current page's player is prepared again.
                    Lifecycle.Event.ON_START -> {
                        exoPlayerPool[pagerState.currentPage]?.prepare()
                    }
                    else -> {}
                }
            }
            // The observer lives only as long as this effect. It is removed when the lifecycle
            // owner changes or the effect leaves composition.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // All pooled players are released here, but their entries stay in the map.
                exoPlayerPool.values.forEach { it.release() }
            }
        }
    }
}

/**
 * isPlaying is false while a player is buffering even when it is set to play. A tap during
 * buffering therefore calls play() again instead of pausing.
 */
fun playerClickHandler(exoPlayer: ExoPlayer) {
    if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
}

/**
 * Fills the placeholder at index with an ad through the view model, and only when that slot holds
 * an ad placeholder.
 */
fun processMoment(
    index: Int,
    momentList: SnapshotStateList<VodMoment>,
    viewModel: MomentPlayerViewModel
) {
    // The size check short-circuits an index past the end. With size 5 and index 5 nothing
    // happens. A negative index passes the check and then throws on momentList[index].
    if (momentList.size > index && momentList[index].mediaType == MediaType.adPlaceholder
    ) {
        viewModel.setAdIntoPlaceholder(index)
    }
}
