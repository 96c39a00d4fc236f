package io.vole.sportz.presentation.components

import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState

private class StopCallbackListener(
    private val voiceNoteUiState: VoiceNoteUiState,
    private val onTimeChanged: (VoiceNoteUiState) -> Unit,
    private val onStopped: (VoiceNoteUiState) -> Unit,
) : SportzAudioPlayer.Listener {
    override fun onTimeChanged(timeText: String, time: Int) {
        voiceNoteUiState.copy().apply {
            this.time = time
            this.playTimeText = timeText
        }.let(onTimeChanged)
    }

    /**
     * The status returns to Recorded in place before onStopped sees it, while time ticks go out as
     * copies.
     */
    override fun onStopped() {
        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
        onStopped(voiceNoteUiState)
    }
}
