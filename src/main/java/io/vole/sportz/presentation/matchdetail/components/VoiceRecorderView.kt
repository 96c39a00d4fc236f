/*
 * Draws a press-and-hold voice-note recorder inside a parent Box. Holding the round button records
 * into a cache file, releasing it stops the take, and a bar then lets the user play, pause, delete
 * or send that take. A single status value drives the whole UI: it decides whether the bar, the
 * record button, the play control and the send icon are shown, which icon is used and which label
 * appears. Recorder and player callbacks and the button handlers move that status between Idle,
 * Recording, Recorded, Playing and Paused. The microphone permission is checked on every press and
 * requested through an activity-result launcher when missing, with a flag telling the launcher
 * whether the finger is still down. Three alert dialogs gate sending, deleting and too-short
 * takes, and small helpers convert between milliseconds, seconds and "MM:SS" text.
 */
package io.vole.sportz.presentation.matchdetail.components

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import io.vole.sportz.R
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.SportzAudioRecorder
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.Blue
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.White
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.XXXSpace
import io.vole.sportz.ui.theme.Space
import java.io.File
import kotlin.text.split
import kotlin.text.toIntOrNull

/**
 * The BoxScope receiver is what lets the bar and the record button call align against the parent
 * Box. sendAudioNote is called only from the send dialog's confirm, with the file of the current
 * take.
 */
@Composable
fun BoxScope.VoiceRecorderView(
    sendAudioNote: (File) -> Unit
) {
    // The single source of truth for the widget: every visibility decision below and every handler
    // reads or moves this value, starting from Idle.
    var recordingStatus by remember { mutableStateOf(VoiceRecorderStatus.Idle) }
    val context = LocalContext.current
    // remember keeps one recorder instance, built with the current context, across recompositions;
    // the state wrapper is never reassigned in this composable.
    val recorder = remember { mutableStateOf(SportzAudioRecorder(context)) }
    val player = remember { mutableStateOf(SportzAudioPlayer(context)) }
    // Shows elapsed recording time or the playback position. At release it is also the only
    // measure of the take's length, because the 10-second rule parses it back with toSeconds.
    var playTimeText by remember { mutableStateOf("00:00") }
    // Null until the first attempt to start a recording; afterwards it holds the file of the
    // latest take and is read by playback and send.
    var audioFile by remember { mutableStateOf<File?>(null) }

    // This is remembered state, so it survives recomposition. The playback listeners write it and
    // resume reads it, and since composition never reads it, writes do not trigger recomposition.
    var currentPosition by remember { mutableStateOf(0) }

    val showSendVoiceNoteDialog = remember { mutableStateOf(false) }
    val showDeleteConfirmationDialog = remember { mutableStateOf(false) }
    val showWarningDialog = remember { mutableStateOf(false) }
    // True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. It lets the permission result tell
    // whether the user is still holding the button.
    val recordPressed = remember { mutableStateOf(false) }

    val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        val allGranted = results.values.reduce { acc, next -> acc && next }
        if (allGranted && !recordPressed.value) {
            // The press ended during the prompt, so the bar returns to Idle and the next press records.
            recordingStatus = VoiceRecorderStatus.Idle
        } else if (allGranted) {
            // The finger is still down after the grant, so recording starts now; the status is
            // already Recording from ACTION_DOWN. On failure the status drops to Idle, which
            // ACTION_UP then sees and leaves alone.
            try {
                // Every take uses the same fixed name in the app cache directory, so audioFile
                // always points at one path.
                audioFile = File(context.cacheDir, "audio.mp3")
                // The recorder's progress value is turned into "MM:SS" by the toTimeFormat
                // overload that matches its type, and written to the time label.
                recorder.value.start(audioFile!!) {
                    playTimeText = it.toTimeFormat()
                }
            } catch (e: Exception) {
                Log.d("VoiceRecorderView", "launcher: ${e.message}")
                recordingStatus = VoiceRecorderStatus.Idle
            }
        } else {
            // When permission is denied, only a toast is shown; the status set at ACTION_DOWN is
            // not changed here.
            Toast.makeText(
                context,
                context.resources.getString(R.string.audio_record_permission_required),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Called on every press. If the permission is already held, recording starts at once.
    // Otherwise the launcher prompts, and the result callback above decides what happens.
    fun checkAndRequestPermissions() {
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(
                context, it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            // Start Recording of Audio
            try {
                audioFile = File(context.cacheDir, "audio.mp3")
                recorder.value.start(audioFile!!) {
                    playTimeText = it.toTimeFormat()
                }
            } catch (e: Exception) {
                // On this already-granted path a start failure is only logged, and the status
                // stays Recording.
                Log.d("adsdad", "checkAndRequestPermissions: ${e.message}")
            }
        } else {
            // Request permissions
            launcher.launch(permissions)

        }
    }

    // Keyed on Unit, so it is registered once. onDispose runs when the widget leaves composition
    // and reads the current status through the delegated state. It stops the recorder only
    // mid-recording and stops the player every time.
    DisposableEffect(Unit) {
        onDispose {
            if (recordingStatus == VoiceRecorderStatus.Recording) recorder.value.stop()
            player.value.stop()
        }
    }

    // On confirm, the current file is handed to sendAudioNote, the bar returns to Idle and
    // playback stops. Cancel just closes the dialog and keeps the take.
    if (showSendVoiceNoteDialog.value) {
        SendVoiceNoteConfirmationDialog(
            onConfirm = {
                showSendVoiceNoteDialog.value = false
                audioFile?.let { sendAudioNote(it) }
                recordingStatus = VoiceRecorderStatus.Idle
                player.value.stop()
            },
            onDismiss = {
                showSendVoiceNoteDialog.value = false
            }
        )
    }

    // On confirm, the take is discarded from the UI by returning to Idle and stopping the player;
    // the file itself is not touched here.
    if (showDeleteConfirmationDialog.value) {
        DeleteConfirmationDialog(
            onConfirm = {
                showDeleteConfirmationDialog.value = false
                recordingStatus = VoiceRecorderStatus.Idle
                player.value.stop()
            },
            onDismiss = {
                showDeleteConfirmationDialog.value = false
            }
        )
    }

    // Shown when a release produced a take under 10 seconds; closing it only hides the dialog.
    if (showWarningDialog.value) {
        WarningPopup(
            onDismiss = {
                showWarningDialog.value = false
            }
        )
    }

    // The bar appears in every status except Idle. It is full width, 70 dp high and anchored to
    // the bottom centre of the parent box.
    if (recordingStatus != VoiceRecorderStatus.Idle) {
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(70.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(NavyBlue),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(XXSpace))
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp)
                    .clip(RoundedCornerShape(45.dp))
                    .background(Blue),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Box(
                    modifier = Modifier
                        .size(45.dp)
                        .clip(
                            CircleShape
                        )
                        .background(White)
                ) {
                    // The icon depends on the status. In every status, tapping it asks for delete
                    // confirmation.
                    Image(
                        imageVector = ImageVector.vectorResource(
                            id = getFirstCircledItem(recordingStatus)
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(17.dp)
                            .align(Alignment.Center)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    // Delete Voice Note
                                    showDeleteConfirmationDialog.value = true
                                }
                            )
                    )
                }

                // The play/pause control is hidden while recording and shown for Recorded, Playing
                // and Paused.
                if (recordingStatus != VoiceRecorderStatus.Recording) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_play_without_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = XXXSpace, end = Space)
                            .size(35.dp)
                            .align(Alignment.CenterVertically)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    if (recordingStatus == VoiceRecorderStatus.Recorded) {
                                        // Recorded starts a fresh playback from the beginning,
                                        // with a listener that keeps the saved position and the
                                        // time label current.
                                        recordingStatus = VoiceRecorderStatus.Playing

                                        // Without a file the handler leaves before asking the
                                        // player for anything.
                                        val file = audioFile ?: return@clickable
                                        player.value.playFile(file, object : SportzAudioPlayer.Listener {
                                            override fun onTimeChanged(timeText: String, position: Int) {
                                                currentPosition = position
                                                // The position is treated as milliseconds: 75500
                                                // becomes 75 seconds and is shown as "01:15".
                                                playTimeText = position.toLong().toTimeFormat()
                                            }

                                            override fun onStopped() {
                                                // When playback ends, the position resets to 0 and
                                                // the status returns to Recorded, so the next tap
                                                // plays from the start.
                                                currentPosition = 0
                                                recordingStatus = VoiceRecorderStatus.Recorded
                                            }
                                        })
                                    } else if (recordingStatus == VoiceRecorderStatus.Playing) {
                                        // Pausing keeps currentPosition at the last value the
                                        // listener reported, which is what resume uses.
                                        recordingStatus = VoiceRecorderStatus.Paused
                                        player.value.pause()
                                    } else if (recordingStatus == VoiceRecorderStatus.Paused) {
                                        recordingStatus = VoiceRecorderStatus.Playing
                                        // Resumes from the saved position with a listener that
                                        // behaves the same as the one used at playback start.
                                        player.value.resume(currentPosition, object : SportzAudioPlayer.Listener {
                                            override fun onTimeChanged(timeText: String, position: Int) {
                                                currentPosition = position
                                                playTimeText = position.toLong().toTimeFormat()
                                            }

                                            override fun onStopped() {
                                                currentPosition = 0
                                                recordingStatus = VoiceRecorderStatus.Recorded
                                            }
                                        })
                                    }
                                }
                            )
                    )
                }

                // The label comes from getMiddleText. While recording it gets a 30 dp start inset,
                // since the play control is not shown then.
                Text(
                    getMiddleText(recordingStatus),
                    modifier = Modifier.padding(
                        start = if (recordingStatus == VoiceRecorderStatus.Recording) 30.dp else 0.dp
                    ),
                    style = bottomBarItemDefaultStyle
                )

                // Takes up all remaining width, pushing the time label to the right edge of the
                // inner pill.
                Spacer(Modifier.weight(1f))

                Text(
                    playTimeText,
                    modifier = Modifier
                        .width(50.dp)
                        .wrapContentHeight()
                        .padding(end = XXSpace),
                    style = bottomBarItemDefaultStyle,
                    textAlign = TextAlign.Right
                )
            }

            Spacer(Modifier.width(XXSpace))

            // The send icon replaces the spacer below whenever a take exists, that is in Recorded,
            // Playing or Paused.
            if (recordingStatus != VoiceRecorderStatus.Recording) {
                Image(
                    painter = painterResource(id = R.drawable.icon_send_voice_record),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = XXSpace)
                        .size(30.dp)
                        .padding(2.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                // Send Voice Note
                                showSendVoiceNoteDialog.value = true
                            }
                        )
                )
            } else {
                // While recording, this leaves room at the bar's right end. The 70 dp record
                // button, aligned BottomEnd in the same box and drawn after the bar, sits on top
                // of that spot.
                Spacer(Modifier.width(55.dp))
            }
        }
    }


    // The record button is shown only in Idle and Recording. Once a take exists, it must be sent
    // or deleted before a new one can be recorded.
    if (recordingStatus != VoiceRecorderStatus.Recorded && recordingStatus != VoiceRecorderStatus.Playing && recordingStatus != VoiceRecorderStatus.Paused) {
        Image(
            painter = painterResource(id = R.drawable.icon_record_voice),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(70.dp)
                .pointerInteropFilter { event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // The status is set before the permission check, so the bar appears on
                            // the press itself. Returning true on DOWN keeps the UP and CANCEL
                            // events of this gesture coming here.
                            recordingStatus = VoiceRecorderStatus.Recording
                            playTimeText = "00:00"
                            recordPressed.value = true
                            checkAndRequestPermissions()
                            true
                        }

                        MotionEvent.ACTION_UP -> {
                            recordPressed.value = false
                            // A take that failed to start has already returned the bar to Idle.
                            if (recordingStatus != VoiceRecorderStatus.Recording) return@pointerInteropFilter false
                            // The status is set to Recorded before the length check, so a long
                            // enough take simply stays in Recorded.
                            recordingStatus = VoiceRecorderStatus.Recorded
                            recorder.value.stop()
                            // For example, "00:09" parses to 9 and shows the warning, dropping the
                            // take to Idle; "00:10" parses to 10 and keeps it.
                            if (playTimeText.toSeconds() < 10) { // Check if recording is less than 10 seconds
                                showWarningDialog.value = true
                                recordingStatus = VoiceRecorderStatus.Idle
                                player.value.stop()
                            }
                            false
                        }

                        // A cancelled gesture only clears the press flag; the status and the
                        // recorder are left as they are.
                        MotionEvent.ACTION_CANCEL -> {
                            recordPressed.value = false
                            false
                        }

                        else -> false
                    }
                }
        )
    }
}

/**
 * A composable because it reads string resources. Recorded and Paused share the play label, and
 * Idle or any other status yields an empty string.
 */
@Composable
fun getMiddleText(recordingStatus: VoiceRecorderStatus): String {
    return when (recordingStatus) {
        VoiceRecorderStatus.Recording -> stringResource(id = R.string.recording_audio_note)
        VoiceRecorderStatus.Recorded -> stringResource(id = R.string.play_voice)
        VoiceRecorderStatus.Playing -> stringResource(id = R.string.playing_voice)
        VoiceRecorderStatus.Paused -> stringResource(id = R.string.play_voice)
        else -> {
            ""
        }
    }

}

/**
 * Only Recording gets the recording indicator; every other status gets the garbage icon.
 */
fun getFirstCircledItem(recordingStatus: VoiceRecorderStatus): Int {
    return when (recordingStatus) {
        VoiceRecorderStatus.Recording -> R.drawable.icon_recording
        VoiceRecorderStatus.Recorded -> R.drawable.icon_garbage_black
        else -> R.drawable.icon_garbage_black
    }
}

/**
 * Treats the receiver as whole seconds. For example, 75 gives 1 minute and 15 seconds, "01:15".
 * Minutes do not wrap at an hour, so 3600 gives "60:00".
 */
fun Int.toTimeFormat(): String {
    val minutes = this / 60  // Get full minutes
    val seconds = this % 60  // Get remaining seconds
    return String.format("%02d:%02d", minutes, seconds) // Format to "MM:SS"
}

fun Long.toTimeFormat(): String {
    // Integer division drops the sub-second part, so 75999 ms still shows as "01:15".
    val seconds = (this / 1000) // Convert milliseconds to seconds
    val minutes = seconds / 60  // Get full minutes
    val remainingSeconds = seconds % 60  // Get remaining seconds

    return String.format(
        "%02d:%02d",
        minutes,
        remainingSeconds
    ) // Format to "MM:SS"
}

/**
 * Both Cancel and a tap outside the dialog call onDismiss; only OK calls onConfirm.
 */
@Composable
fun SendVoiceNoteConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(R.string.cancel))
                }
                TextButton(onClick = onConfirm) {
                    Text(stringResource(R.string.ok))
                }
            }
        },
        title = {
            Text(
                text = stringResource(R.string.confirm_send_voice_note),
                style = TextStyle.Default.copy(fontSize = 14.sp, color = White),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        },
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color.DarkGray,
    )
}

/**
 * Laid out the same way as the send dialog, differing only in its title text.
 */
@Composable
fun DeleteConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(R.string.cancel))
                }
                TextButton(onClick = onConfirm) {
                    Text(stringResource(R.string.ok))
                }
            }
        },
        title = {
            Text(
                text = stringResource(R.string.confirm_delete_voice_note),
                style = TextStyle.Default.copy(fontSize = 14.sp, color = White),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        },
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color.DarkGray
    )
}

/**
 * Has a single OK button. Both it and a tap outside the dialog call onDismiss.
 */
@Composable
fun WarningPopup(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(R.string.ok))
                }
            }
        },
        title = {
            Text(
                text = stringResource(R.string.voice_note_error_warning),
                style = TextStyle.Default.copy(fontSize = 14.sp, color = White),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        },
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color.DarkGray
    )
}

// Extension function to convert string time to seconds
fun String.toSeconds(): Int {
    // Accepts only text with exactly one colon: "01:15" gives 75, while "1:2:3" or text with no
    // colon gives 0. A part that is not a number counts as 0, so "ab:07" gives 7.
    val parts = this.split(":")
    if (parts.size != 2) return 0 // Invalid format
    val minutes = parts[0].toIntOrNull() ?: 0
    val seconds = parts[1].toIntOrNull() ?: 0
    return minutes * 60 + seconds
}
