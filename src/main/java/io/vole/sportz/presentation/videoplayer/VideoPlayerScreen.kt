/*
 * Shows one video with a list of related items beneath it. On first composition it asks the view
 * model to set up playback of the given id into a remembered ExoPlayer view, using the ad tag URL.
 * It then shows either that ExoPlayer view or a YouTube player view, depending on which the view
 * model exposes. The list below changes with the data state. Tapping a related item replaces the
 * main id and calls setPlayer again with the same view. Lifecycle observers pause and resume
 * ExoPlayer, tie the YouTube view to the host lifecycle, and remove themselves when disposed.
 */
package io.vole.sportz.presentation.videoplayer

import io.vole.sportz.ui.theme.XXSpace
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.presentation.components.EmptyView
import io.vole.sportz.presentation.components.ErrorView
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.SimpleTopBar
import io.vole.sportz.presentation.video.components.VodBannerView
import io.vole.sportz.presentation.video.components.VodVideoThumbnailView
import io.vole.sportz.presentation.video.components.VodVideoView
import io.vole.sportz.presentation.video.components.VideoDetailView
import io.vole.sportz.presentation.video.components.VideoDetailViewEvents

@Composable
fun VideoPlayerScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    model: VideoPlayerViewModel = hiltViewModel(),
    id: String,
    onSelectedScreen: () -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    // Wrapped in rememberUpdatedState so the effects and the YouTube factory, which are created
    // once, still read the current lifecycle owner when they run later.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    val activity = LocalContext.current


    // Remembered so one view instance survives recomposition and is handed to every setPlayer
    // call. Whatever player the view model builds is shown in this same view.
    val exoPlayerView = remember { StyledPlayerView(activity) }
    // Not remembered. The YouTube factory assigns it, and the dispose block created in the same
    // composition reads it to unregister and release that view.
    var youtubePlayerView: YouTubePlayerView? = null
    // The view model's state holders are remembered here. Reading their .value in the body below
    // makes this screen recompose when the view model updates them.
    val youtubeVideoId = remember { model.youtubeVideoId }
    // Holds the id that is currently playing. It starts as the navigation argument and is
    // overwritten whenever a list item is tapped.
    val mainVideoId = remember { mutableStateOf(id) }
    val dataState = remember { model.dataState }
    val staticVideoState = remember { model.staticVideoObjectState }
    // Read on every composition and indexed by position in the items block below, so its size
    // decides how many rows are built.
    val vodState = model.vodState
    val context = LocalContext.current

    // Resolved from resources and passed unchanged to every setPlayer call, both the first one and
    // the ones triggered by list taps.
    val adTagUrl = stringResource(id = R.string.ad_tag_url)
    val youtubeApiKey = stringResource(id = R.string.youtubeApiKey)


    // Keyed on Unit, so this runs once each time the screen enters composition. Later id changes
    // do not restart it; the click handlers call setPlayer themselves.
    LaunchedEffect(Unit) {
        model.setPlayer(
            videoId = mainVideoId.value,
            exoplayerView = exoPlayerView,
            tagUrl = adTagUrl
        )
        // Called only after setPlayer has returned inside this coroutine.
        onSelectedScreen()
    }

    Scaffold(scaffoldState = scaffoldState, content = { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SimpleTopBar(
                title = stringResource(id = R.string.video_player),
                onClickBack = {
                    navController.popBackStack()
                },
            ) {}

            // While neither player is available, an empty 16:9 box reserves the player's space so
            // the content below does not shift when playback appears.
            if (model.exoPlayer == null && youtubeVideoId.value == null)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                )
            else {
                // Keyed on the YouTube id, so a video of the other kind (or another YouTube id) gets its own view.
                key(youtubeVideoId.value) { AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    factory = {
                        if (model.exoPlayer != null) {
                            // If the view model has an ExoPlayer, that player is bound to the
                            // remembered view, and the next and previous buttons are hidden. The
                            // ExoPlayer branch wins whenever both players are present.
                            exoPlayerView.apply {
                                refreshDrawableState()
                                player = model.exoPlayer
                                setShowNextButton(false)
                                setShowPreviousButton(false)
                            }
                        } else {
                            // Otherwise a fresh YouTube view is built with the factory's context.
                            // It is registered as a lifecycle observer so the library can follow
                            // the host's lifecycle.
                            youtubePlayerView = YouTubePlayerView(it)
                            youtubePlayerView!!.apply {
                                lifecycleOwner.value.lifecycle.addObserver(this)
                                addYouTubePlayerListener(object :
                                    AbstractYouTubePlayerListener() {
                                    override fun onReady(youTubePlayer: YouTubePlayer) {
                                        super.onReady(youTubePlayer)
                                        // Loads the video only once the embedded player reports it
                                        // is ready, starting at 0 seconds. The id is read again at
                                        // that moment rather than captured when the view was
                                        // built.
                                        youTubePlayer.loadVideo(youtubeVideoId.value!!, 0F)
                                    }
                                })
                            }
                            youtubePlayerView!!
                        }
                    },

                    update = {
                        println()
                    }
                )
                    // Lives inside the key block, so it fires when the YouTube id changes or the
                    // player leaves composition. It then unregisters and releases that YouTube
                    // view. On the ExoPlayer path the variable is still null and nothing happens.
                    DisposableEffect(Unit) {
                        onDispose {
                            youtubePlayerView?.let {
                                lifecycleOwner.value.lifecycle.removeObserver(it)
                                it.release()
                            }
                        }
                    }
                }

                // Registered once for the screen. ON_RESUME and ON_PAUSE act only on ExoPlayer,
                // and model.exoPlayer is read when each event arrives, so the calls reach
                // whichever player setPlayer last installed.
                DisposableEffect(Unit) {
                    val lifecycle = lifecycleOwner.value.lifecycle
                    val observer = LifecycleEventObserver { _, event ->
                        when (event) {
                            Lifecycle.Event.ON_RESUME -> model.exoPlayer?.play()
                            Lifecycle.Event.ON_PAUSE -> model.exoPlayer?.pause()
                            else -> {}
                        }
                    }

                    lifecycle.addObserver(observer)
                    onDispose {
                        lifecycle.removeObserver(observer)
                    }
                }
            }

            // Everything below the player switches on the view model's data state. Any state not
            // listed here draws nothing.
            when (dataState.value) {
                DataState.Loading -> {
                    Box(
                        modifier = modifier
                            .fillMaxSize()
                    ) {
                        // The outer modifier is applied to both the box and the centred view. This
                        // pattern repeats in the Empty and Fail branches.
                        LoadingView(
                            modifier = modifier
                                .align(Alignment.Center),
                        )
                    }
                }

                DataState.Empty -> {
                    Box(
                        modifier = modifier
                            .fillMaxSize()
                    ) {
                        EmptyView(
                            modifier = modifier
                                .align(Alignment.Center),
                        )
                    }
                }

                DataState.Fail -> {
                    Box(
                        modifier = modifier
                            .fillMaxSize()
                    ) {
                        // Retry asks for related content for the id that is playing now, which is
                        // the last tapped one rather than the original navigation argument.
                        ErrorView(
                            modifier = modifier
                                .align(Alignment.Center),
                            onClick = {
                                model.getVodRelatedLanding(mainVideoId.value)
                            },
                        )
                    }
                }

                DataState.Success -> {
                    LazyColumn(
                        Modifier
                            .fillMaxSize(),
                    ) {
                        item {
                            // The details of the static video object always come first, above the
                            // related items.
                            VideoDetailView(
                                staticVideoState.value,
                                false,
                                object : VideoDetailViewEvents {
                                    override fun onClickLike() {}

                                    override fun onClickExport() {}
                                },
                            )
                        }
                        // Builds one row per entry in vodState. The contentType lambda returns
                        // null for every row.
                        items(
                            count = vodState.size,
                            contentType = {
                                null
                            },
                            itemContent = { index ->
                                when (vodState[index].value.type?.let {
                                    // Turns the entry's type name into a VodType by
                                    // case-insensitive name match, so a name of "VIDEO" selects
                                    // VodType.video. An unmatched name becomes unknown, and a null
                                    // type gives null. Both cases fall through to else and draw
                                    // nothing.
                                    VodType.values()
                                        .firstOrNull { it1 ->
                                            it1.name.equals(
                                                it.name,
                                                ignoreCase = true
                                            )
                                        } ?: VodType.unknown
                                }) {
                                    // All three row kinds handle a tap the same way. They store
                                    // the tapped id as the main id, then call setPlayer with the
                                    // same remembered view and ad tag URL. Switching videos
                                    // therefore goes through the view model rather than through
                                    // the launch effect.
                                    VodType.videoThumbnail -> {
                                        VodVideoThumbnailView(
                                            insert = vodState[index].value,
                                            onVideoClick = {
                                                mainVideoId.value = it
                                                model.setPlayer(
                                                    mainVideoId.value,
                                                    exoPlayerView,
                                                    adTagUrl
                                                )
                                            },
                                        )
                                    }

                                    // Same tap handling as thumbnails, drawn with the video row
                                    // layout.
                                    VodType.video -> {
                                        VodVideoView(
                                            insert = vodState[index].value,
                                            onVideoClick = {
                                                mainVideoId.value = it
                                                model.setPlayer(
                                                    mainVideoId.value,
                                                    exoPlayerView,
                                                    adTagUrl
                                                )
                                            },
                                        )
                                    }

                                    // Banners also start playback of the id they report when
                                    // tapped.
                                    VodType.banner -> {
                                        VodBannerView(
                                            insert = vodState[index].value,
                                            onVideoClick = {
                                                mainVideoId.value = it
                                                model.setPlayer(
                                                    mainVideoId.value,
                                                    exoPlayerView,
                                                    adTagUrl
                                                )
                                            },
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        )

                        // A fixed bottom gap so the last row does not sit flush against the screen
                        // edge.
                        item {
                            Spacer(Modifier.height(XXSpace))
                        }
                    }
                }

                else -> {}
            }
        }
    })
}
