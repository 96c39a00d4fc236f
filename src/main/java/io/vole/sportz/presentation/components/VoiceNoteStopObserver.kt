package io.vole.sportz.presentation.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.vole.sportz.MainViewModel

private class VoiceNoteStopObserver(
    private val mainViewModel: MainViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Stopping here keeps a voice note from playing on once the screen is no longer
            // visible.
            Lifecycle.Event.ON_STOP -> {
                mainViewModel.stopCurrentVoiceNote()
            }
            else -> {
                // Others have no effects now.
            }
        }
    }
}
