package io.vole.sportz.presentation.matchdetail.components

import android.media.MediaMetadataRetriever
import androidx.compose.runtime.MutableState
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Listener for voice recorder playback status.
 * Responds to audio player status changes and updates UI accordingly.
 */
class VoiceRecorderPlaybackListener(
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
        // Acts only on a stop during playback; in any other status, both the status and the time
        // text are kept.
        if (recordingStatus.value == VoiceRecorderStatus.Playing) {
            recordingStatus.value = VoiceRecorderStatus.Recorded
            // Shows the recording's formatted length again in place of the playback time.
            playTimeText.value = audioFile.value?.let { file ->
                MediaMetadataRetriever().run {
                    setDataSource(file.path)
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).also { release() }
                }
            }?.toLong()?.toTimeFormat().toString()
        }
    }
}
