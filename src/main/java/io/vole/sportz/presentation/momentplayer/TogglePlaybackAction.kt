package io.vole.sportz.presentation.momentplayer

import androidx.media3.exoplayer.ExoPlayer

class TogglePlaybackAction(
    private val exoPlayer: ExoPlayer
) : () -> Unit {
    override fun invoke() {
        // Decides from the player's current state, so repeated taps alternate.
        if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
    }
}
