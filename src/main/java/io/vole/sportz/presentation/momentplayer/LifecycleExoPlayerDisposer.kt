/*
 * On dispose, detaches the lifecycle observer, releases every pooled player and empties the shared
 * pool.
 */
package io.vole.sportz.presentation.momentplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class LifecycleExoPlayerDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val exoPlayerPool: HashMap<Int, ExoPlayer>
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        exoPlayerPool.values.forEach { player -> player.release() }
        // Clearing after release leaves no released players behind for later lookups by page.
        exoPlayerPool.clear()
    }
}
