/*
 * Builds a disposable-effect body that, when the effect leaves composition, trims a shared
 * page-indexed player pool to a five-page window around the page captured at construction.
 */
package io.vole.sportz.presentation.momentplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerPoolEffect(
    private val exoPlayerPool: HashMap<Int, ExoPlayer>,
    private val currentPage: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Keys are copied to a list first, so entries can be removed while looping.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose {
            // Release players more than two pages away from the current page
            exoPlayerPool.keys.toList().forEach { key ->
                if (key !in (currentPage - 2)..(currentPage + 2)) {
                    // With currentPage 5, keys 3 through 7 survive, and key 8 is released and then
                    // removed.
                    exoPlayerPool[key]?.release()
                    exoPlayerPool.remove(key)
                }
            }
        }
}
