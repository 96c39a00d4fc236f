/*
 * Mirrors audio player callbacks into shared Compose state: progress updates set the displayed
 * time and the stored position, and a stop during playback returns the recorder to Recorded and
 * shows the recording's length.
 */
package io.vole.sportz.presentation.matchdetail.components

import android.media.MediaMetadataRetriever
import androidx.compose.runtime.MutableState
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import java.io.File
import kotlin.jvm.internal.Ref

class VoiceRecorderPlaybackListenerAlt(
    private val playTimeText: MutableState<String>,
    private val currentPosition: Ref.IntRef,
    private val recordingStatus: MutableState<VoiceRecorderStatus>,
    private val audioFile: MutableState<File?>
) : SportzAudioPlayer.Listener {

    override fun onTimeChanged(timeText: String, milliseconds: Int) {
        playTimeText.value = timeText
        currentPosition.element = milliseconds
    }

    override fun onStopped() {
        // Stops in any other status leave both status and text as they are.
        if (recordingStatus.value == VoiceRecorderStatus.Playing) {
            recordingStatus.value = VoiceRecorderStatus.Recorded
            playTimeText.value = audioFile.value?.let { file ->
                MediaMetadataRetriever().run {
                    setDataSource(file.path)
                    // also releases the retriever while still returning the duration string, in
                    // milliseconds.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).also { release() }
                }
            }?.toLong()?.toTimeFormat().toString()
        }
    }
}
