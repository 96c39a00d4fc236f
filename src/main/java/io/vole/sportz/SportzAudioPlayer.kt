/*
 * Plays a local file or a URL through one MediaPlayer at a time and reports progress to a
 * Listener. Each play call first runs stop(), which cancels the polling coroutine and releases the
 * previous player, then prepares a new player asynchronously. Once prepared, it starts playback
 * and launches a main-thread loop that reports remaining time every 500 ms while playing. pause()
 * halts playback so that loop ends, and resume() seeks, restarts and launches a new loop. The
 * stored speed is clamped to 1.0–2.0 and applied only while playing.
 */
package io.vole.sportz

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import io.sentry.android.core.SentryLogcatAdapter
import io.vole.sportz.extension.toFormattedVoiceNoteTime
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SportzAudioPlayer(
    private val context: Context,
) {
    /**
     * The single active player, null after stop(). Callbacks read this field rather than their own
     * instance, so they do nothing once it has been cleared.
     */
    private var player: MediaPlayer? = null
    /**
     * Coroutine polling progress. It is replaced on each prepare or resume and cancelled on
     * completion and in stop().
     */
    private var playbackJob: Job? = null
    /**
     * Requested speed, kept even while nothing plays so that a later URL start or resume() can
     * apply it.
     */
    private var playbackSpeed: Float = 1.0f

    fun playFile(
        file: File,
        listener: Listener,
    ) {
        // Releases any earlier player and its loop so two players never play at once.
        stop()

        val mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(context, Uri.fromFile(file))
        mediaPlayer.prepareAsync()
        // Runs after prepareAsync finishes and works on the field player, which holds mediaPlayer
        // unless stop() or another play call has replaced it.
        mediaPlayer.setOnPreparedListener {
            player?.apply {
                // Starts only when not already playing and the duration is known. A duration of 0
                // or less leaves it unstarted, and the loop below then exits at once because
                // isPlaying is false.
                if (!isPlaying && duration > 0) {
                    start()
                }

                playbackJob =
                    CoroutineScope(Dispatchers.Main).launch {
                        while (isActive && player?.isPlaying == true) {
                            // Remaining milliseconds: a duration of 60000 and a position of 15000
                            // give 45000, passed as text along with the raw position.
                            val time = (mediaPlayer.duration - mediaPlayer.currentPosition)
                            listener.onTimeChanged(
                                time.toFormattedVoiceNoteTime(),
                                mediaPlayer.currentPosition,
                            )
                            // Reports twice a second, and the loop ends by itself once isPlaying
                            // turns false after pause or completion.
                            delay(500L)
                        }
                    }
            }
            // Registered only once preparation has run. On completion it stops the loop and
            // reports the full duration text with the final position.
            mediaPlayer.setOnCompletionListener {
                playbackJob?.cancel()
                player?.apply {
                    listener.onStopped()
                    listener.onTimeChanged(duration.toFormattedVoiceNoteTime(), currentPosition)
                }
            }
        }
        // Stored right away, before preparation completes, so stop() can release a player that is
        // still preparing.
        player = mediaPlayer
    }

    fun playUrl(
        url: String,
        listener: Listener,
    ) {
        // Any previous player is released first, so a fresh one is created for every URL.
        stop()
        if (player == null) {
            player = MediaPlayer()
        }

        try {
            player!!.apply {
                // Marks the stream as media with music content, so the system treats it as
                // ordinary media playback.
                setAudioAttributes(
                    AudioAttributes
                        .Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build(),
                )

                setDataSource(url)
                prepareAsync()

                // Set up prepared listener
                setOnPreparedListener {
                    player?.let { current ->
                        if (!current.isPlaying && current.duration > 0) {
                            current.start()
                            // Speed is applied right after start() because setPlayerPlaybackSpeed
                            // only acts while isPlaying is true.
                            setPlayerPlaybackSpeed()
                        }
                    }

                    playbackJob =
                        CoroutineScope(Dispatchers.Main).launch {
                            while (isActive && player?.isPlaying == true) {
                                val time = (duration - currentPosition)
                                listener.onTimeChanged(
                                    time.toFormattedVoiceNoteTime(),
                                    currentPosition,
                                )
                                delay(500L)
                            }
                        }
                }

                // Set up completion listener
                setOnCompletionListener {
                    playbackJob?.cancel()
                    player?.let {
                        listener.onTimeChanged(
                            it.duration.toFormattedVoiceNoteTime(),
                            currentPosition,
                        )
                        listener.onStopped()
                    }
                }
            }
        } catch (e: IOException) {
            // Errors are logged, not rethrown; if setDataSource fails, the prepared and completion
            // listeners are never registered and the caller hears nothing.
            SentryLogcatAdapter.e("MediaPlayer", "Error setting data source", e)
        } catch (e: IllegalStateException) {
            SentryLogcatAdapter.e("MediaPlayer", "MediaPlayer is in an illegal state", e)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("MediaPlayer", "Error exception ", e)
        }
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Restarts playback at position, in milliseconds, on the current player. It does nothing if
     * stop() has already cleared the player.
     */
    fun resume(
        position: Int,
        listener: Listener,
    ) {
        try {
            player?.apply {
                seekTo(position)
                start()

                // A fresh polling loop is needed because the earlier one ends once isPlaying turns
                // false, as after pause().
                playbackJob =
                    CoroutineScope(Dispatchers.Main).launch {
                        while (isActive && player?.isPlaying == true) {
                            val time = (duration - currentPosition)
                            listener.onTimeChanged(
                                time.toFormattedVoiceNoteTime(),
                                currentPosition,
                            )
                            delay(500L)
                        }
                    }
                // Re-registered here so that a completion after resuming reports through this
                // listener.
                setOnCompletionListener {
                    playbackJob?.cancel()
                    player?.let {
                        listener.onTimeChanged(
                            it.duration.toFormattedVoiceNoteTime(),
                            currentPosition,
                        )
                        listener.onStopped()
                    }
                }
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e("MediaPlayer", "Error setting data source", e)
        }
        // Called after start() so that isPlaying is true and the stored speed takes effect.
        setPlayerPlaybackSpeed()
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        setPlayerPlaybackSpeed()
    }

    /**
     * Clamps the stored speed into 1.0–2.0, so 0.5 becomes 1.0 and 3.0 becomes 2.0. When nothing
     * is playing it changes nothing and leaves the value for the next start.
     */
    private fun setPlayerPlaybackSpeed() {
        player?.apply {
            if (isPlaying) {
                try {
                    val validSpeed = playbackSpeed.coerceIn(1.0f, 2.0f)
                    // Create PlaybackParams with the desired speed
                    val playbackParams =
                        PlaybackParams().apply {
                            setSpeed(validSpeed)
                        }
                    // Apply the playback parameters
                    player?.playbackParams = playbackParams // Set the playback speed
                } catch (e: IllegalArgumentException) {
                    SentryLogcatAdapter.e("PlaybackError", "Invalid playback speed: $playbackSpeed", e)
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("PlaybackError", "Error: $playbackSpeed", e)
                }
            }
        }
    }

    /**
     * Cancels the loop before releasing so it stops querying the player. It can be called
     * repeatedly, since each step tolerates a null player.
     */
    fun stop() {
        playbackJob?.cancel()

        player?.stop()
        player?.release()
        player = null
    }

    /**
     * onTimeChanged receives the remaining time as text plus the raw position in milliseconds;
     * onStopped marks the end of playback.
     */
    interface Listener {
        fun onTimeChanged(
            timeText: String,
            time: Int,
        )

        fun onStopped()
    }
}
