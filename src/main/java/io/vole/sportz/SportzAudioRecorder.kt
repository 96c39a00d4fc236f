/*
 * Records microphone audio to an AAC file in an MPEG-4 container and reports elapsed seconds.
 * start() builds and starts a MediaRecorder that writes through an instrumented file stream, then
 * launches a one-second counter on the main thread. stop() ends recording and, in a finally block,
 * always releases the recorder, closes the stream and cancels the counter, even when stopping
 * throws.
 */
package io.vole.sportz

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.util.Log
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SportzAudioRecorder(
    private val context: Context,
) {
    private var recorder: MediaRecorder? = null
    private var timerJob: Job? = null
    private var outputStream: FileOutputStream? = null

    /**
     * Uses the Context constructor from Android 12 (API 31) onward, where the no-argument one is
     * deprecated.
     */
    private fun createRecorder(): MediaRecorder =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }

    @Throws(IOException::class)
    fun start(
        outputFile: File,
        onTimeChange: (Int) -> Unit,
    ) {
        recorder =
            createRecorder().apply {
                // Setter order matters: source, then format, then encoder and settings, then
                // prepare() and start().
                try {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioSamplingRate(44100)
                    // 44.1 kHz at 192 kbps is about 24 KB per second, so one minute of audio takes
                    // roughly 1.4 MB.
                    setAudioEncodingBitRate(192_000)
                    // The stream is kept in outputStream because the recorder only receives its
                    // descriptor, and stop() must close it.
                    setOutputFile(
                        SentryFileOutputStream.Factory.create(FileOutputStream(outputFile), outputFile)
                            .also { outputStream = it }.fd,
                    )

                    prepare()
                    start()
                } catch (e: Exception) {
                    // On any setup failure the recorder and stream are freed before rethrowing.
                    // The field recorder is never assigned, because the exception leaves apply.
                    release()
                    outputStream?.close()
                    outputStream = null
                    throw e
                }
            }

        timerJob =
            CoroutineScope(Dispatchers.Main).launch {
                // Counts whole seconds after each delay, so the first callback reports 1 one
                // second after start.
                var seconds = 0
                while (isActive) {
                    delay(1000L)
                    seconds++
                    onTimeChange(seconds)
                }
            }
    }

    fun stop() {
        try {
            // MediaRecorder.stop() can throw when almost nothing was recorded; the exception is
            // only logged, and the finally block still frees everything.
            recorder?.stop()
            recorder?.reset()
            timerJob?.cancel()
        } catch (e: Exception) {
            Log.d("SportzAudioRecorder", "stop: ${e.message}")
        } finally {
            recorder?.release()
            recorder = null
            outputStream?.close()
            outputStream = null
            timerJob?.cancel()
        }
    }
}
