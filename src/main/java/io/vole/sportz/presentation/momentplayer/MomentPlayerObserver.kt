/*
 * Ties a pool of players keyed by pager page to a lifecycle. On pause or resume, only the player
 * whose key equals the pager's current page is stopped or started. Players on other pages keep
 * their playWhenReady setting. On destroy, every pooled player is released and the map is emptied.
 * All other events are ignored.
 */
package io.vole.sportz.presentation.momentplayer

import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

internal class MomentPlayerObserver(
    private val exoPlayerPool: HashMap<Int, ExoPlayer>,
    private val pagerState: PagerState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                exoPlayerPool.forEach { (key, player) ->
                    if (key == pagerState.currentPage) {
                        player.playWhenReady = false
                    }
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                exoPlayerPool.forEach { (key, player) ->
                    if (key == pagerState.currentPage) {
                        player.playWhenReady = true
                    }
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Each player is released before the map is cleared, so no player is dropped from
                // the pool while still holding its resources.
                exoPlayerPool.values.forEach { it.release() }
                exoPlayerPool.clear()
            }

            else -> {}
        }
    }
}
