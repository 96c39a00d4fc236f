package io.vole.sportz.presentation.components

import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState

private class PauseOnStopListener(
    private val voiceNoteUiState: VoiceNoteUiState,
    private val onTimeChanged: (VoiceNoteUiState) -> Unit,
    private val onClickPause: (VoiceNoteUiState) -> Unit,
) : SportzAudioPlayer.Listener {
    override fun onTimeChanged(timeText: String, time: Int) {
        // Each tick hands onTimeChanged a fresh copy and leaves the shared state unchanged.
        voiceNoteUiState.copy().apply {
            this.playTimeText = timeText
            this.time = time
        }.let(onTimeChanged)
    }

    /**
     * Stopping mutates the shared state in place, then reports it as a pause.
     */
    override fun onStopped() {
        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
        onClickPause(voiceNoteUiState)
    }
}
