/*
 * Plays one live stream and shows its details beside the comments shared with the rest of the app.
 * Effects keyed on the video id and then on the stream's iKey start the loads in order: the stream
 * object first, then the view count, info and comment history once an iKey exists. Comment history
 * lives in the activity-scoped SharedViewModel and is copied into a local list whenever it
 * changes. The player area is rebuilt only when the HLS address changes, and each player is
 * released when it is replaced or leaves the screen.
 */
package io.vole.sportz.presentation.livevideoplayer

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.MainDialogType
import io.vole.sportz.domain.model.Comment
import io.vole.sportz.extension.favoriteLiked
import io.vole.sportz.extension.favoriteRegular
import io.vole.sportz.extension.mainBg
import io.vole.sportz.presentation.components.ErrorView
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.SimpleTopBar
import io.vole.sportz.presentation.livevideoplayer.components.VideoInformationSection
import io.vole.sportz.presentation.momentplayer.VideoPlayer
import io.vole.sportz.presentation.videoplayer.components.LiveIcon
import io.vole.sportz.ui.theme.ItemBgGray2

/**
 * A live stream: its HLS player with the live mark, the favourite of its match, then its
 * information, banners and comment preview.
 */
@Composable
fun LiveVideoPlayerScreen(
    navController: NavController,
    videoId: String,
    model: LiveVideoPlayerViewModel = hiltViewModel(),
    sharedViewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onSelectedScreen: () -> Unit,
    onChangeMainCurrentDialog: (MainDialogType) -> Unit
) {
    // The local list is a copy of the shared history; VideoInformationSection reads this copy, not
    // the shared state.
    val context = LocalContext.current
    val stream = model.liveStreamObject.value
    val commentHistory = remember { mutableStateListOf<Comment>() }

    // Keyed on videoId, so these run once per video and again only when another id arrives.
    LaunchedEffect(videoId) {
        onSelectedScreen()
        model.getLiveStreamObject(videoId)
        model.getBannerAd()
    }
    // The iKey exists only after the stream object arrives, so this effect waits for it; a null or
    // empty iKey sends no view and loads neither info nor comments.
    LaunchedEffect(stream?.iKey) {
        stream?.iKey?.takeIf { it.isNotEmpty() }?.let {
            model.sendLiveVideoView(it)
            model.getIInfo(it)
            sharedViewModel.getCommentHistory(it)
        }
    }
    // Clearing before adding makes the copy match the shared history exactly, so removed comments
    // disappear; a null history leaves the copy empty.
    LaunchedEffect(sharedViewModel.commentHistory.value) {
        commentHistory.clear()
        sharedViewModel.commentHistory.value?.history?.let { commentHistory.addAll(it) }
    }
    // A comment sent or deleted on the comment sheet moves this screen's count.
    LaunchedEffect(sharedViewModel.addCommentCount.value, sharedViewModel.deleteCommentCount.value) {
        // Keying on both counters reruns this whenever either one changes, handing over the screen
        // model's count updater.
        sharedViewModel.takeCommentCounts(model::updateCommentCount)
    }

    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.mainBg())) {
        SimpleTopBar(
            title = stringResource(R.string.watch_live),
            onClickBack = { navController.popBackStack() },
            onClickNext = {}
        )
        // Loading shows a spinner and Success the player; every other state shows an error view
        // whose retry reloads the stream for the same videoId.
        when (model.liveStreamObjectDataState.value) {
            DataState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingView() }
            DataState.Success -> {
                // Without an HLS address the gray 16:9 box stays empty, but the live mark and
                // favourite button are still drawn over it.
                val hls = stream?.sourceInfo?.embedCode?.HLS
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f).background(ItemBgGray2)) {
                    if (hls != null) {
                        // remember(hls) builds one player per address, so recompositions reuse it
                        // and a new address builds a new one.
                        val exoPlayer = remember(hls) {
                            ExoPlayer.Builder(context).build().apply {
                                setMediaSource(HlsMediaSource.Factory(DefaultHttpDataSource.Factory()).createMediaSource(MediaItem.fromUri(hls)))
                                addListener(object : Player.Listener {
                                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                                        // The player's playing flag is mirrored into the model on
                                        // every change.
                                        model.isVideoPlaying.value = isPlaying
                                    }
                                })
                                // Set before prepare, so playback begins as soon as enough of the
                                // stream has loaded.
                                playWhenReady = true
                                prepare()
                            }
                        }
                        // Keyed on the same player, so a player replaced for a new address or
                        // removed from the screen is released.
                        DisposableEffect(exoPlayer) { onDispose { exoPlayer.release() } }
                        VideoPlayer(exoPlayer, null, Modifier.align(Alignment.Center), ItemBgGray2)
                    }
                    if (model.isVideoLive.value) {
                        LiveIcon(Modifier.align(Alignment.TopStart).padding(8.dp), model.isLiveVideoAtItsCurrentSec)
                    }
                    // The favourite button appears only when the stream names a match; a tap
                    // removes or adds the favourite depending on the current flag.
                    stream?.matchId?.takeIf { it.isNotEmpty() }?.let { matchId ->
                        IconButton(
                            modifier = Modifier.align(Alignment.TopEnd),
                            onClick = {
                                if (model.isFavoriteState.value) model.deleteMatchFavoriteRequest(matchId)
                                else model.addMatchFavoriteRequest(matchId)
                            }
                        ) {
                            // Color.Unspecified leaves the drawable's own colours untinted.
                            Icon(
                                painter = painterResource(
                                    if (model.isFavoriteState.value) MaterialTheme.colors.favoriteLiked() else MaterialTheme.colors.favoriteRegular()
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(25.dp),
                                tint = androidx.compose.ui.graphics.Color.Unspecified
                            )
                        }
                    }
                }
                // VideoInformationSection scrolls itself.
                Column(modifier = Modifier.weight(1f)) {
                    VideoInformationSection(
                        modifier = Modifier,
                        navController = navController,
                        `object` = stream,
                        list = model.adBanner.value,
                        commentHistory = commentHistory,
                        stat = model.commentIInfo.value,
                        onClickBanner = { banner ->
                            banner.ctaLink?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                        },
                        onClickComment = {
                            stream?.iKey?.takeIf { it.isNotEmpty() }?.let {
                                // The iKey is stored in the shared model before the comment dialog
                                // opens, and the history for that iKey is then loaded again.
                                sharedViewModel.setCommentVoiceNoteIKey(it)
                                onChangeMainCurrentDialog(MainDialogType.Comment)
                                sharedViewModel.getCommentHistory(it)
                            }
                        }
                    )
                }
            }
            else -> ErrorView(onClick = { model.getLiveStreamObject(videoId) })
        }
    }
}
