/*
 * Renders one voice-note row with a play/pause button, the commentator's name, a status label with
 * elapsed time, a view count and a tappable like count. Each tap on the button moves the note's
 * recordingStatus through a small state machine: Recorded to Playing, Playing to Paused, Paused to
 * Playing, and any other status back to Recorded. The passed-in state object is changed in place
 * and then handed to the matching callback. Playback runs through the state's player, whose
 * listener reports progress on copies through onTimeChanged and resets the status when playback
 * stops. After every tap, the MainViewModel scoped to the host activity is asked to apply the
 * playback speed for this note.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.extension.noRippleClickable
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.voiceNoteGreenText
import io.vole.sportz.ui.theme.voiceNoteInteractionsTextStyle
import io.vole.sportz.ui.theme.voiceNoteTimeTextStyle
import io.vole.sportz.ui.theme.XSpace
import kotlinx.coroutines.delay

@Composable
fun VoiceNoteView(
    voiceNoteUiState: VoiceNoteUiState,
    onClickPlay: (voiceNoteUiState: VoiceNoteUiState) -> Unit,
    onStopped: (voiceNoteUiState: VoiceNoteUiState) -> Unit,
    onClickPause: (voiceNoteUiState: VoiceNoteUiState) -> Unit,
    onClickLike: (voiceNoteUiState: VoiceNoteUiState) -> Unit,
    onTimeChanged: (voiceNoteUiState: VoiceNoteUiState) -> Unit,
    model: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    // Gate for the play button, passed as the first argument of noRippleClickable. It starts true,
    // and every tap sets it to false.
    val isClickable = remember {
        mutableStateOf(true)
    }

    // Re-enable the play button a short while after each click
    LaunchedEffect(isClickable.value) {
        // The effect is keyed on the flag, so it restarts whenever the flag changes. After a tap
        // sets it to false, it waits 700 ms and sets it back to true, allowing taps again.
        delay(700L)
        isClickable.value = true
    }

    // The icon comes from a resource id held by the state, so the button only changes appearance
    // if the state supplies a different id.
    val playButton: ImageVector = ImageVector.vectorResource(id = voiceNoteUiState.playingIcon)

    var modifier = Modifier
        .size(31.dp)
        .noRippleClickable(isClickable.value, onClick = {
            isClickable.value = false

            when (voiceNoteUiState.recordingStatus) {
                VoiceRecorderStatus.Recorded -> {
                    // The status is set before onClickPlay, so the callback already sees Playing.
                    voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Playing
                    onClickPlay(voiceNoteUiState)
                    voiceNoteUiState.player?.playUrl(
                        url = voiceNoteUiState.url,
                        listener = object : SportzAudioPlayer.Listener {
                            override fun onTimeChanged(timeText: String, time: Int) {
                                // Progress is reported on a copy, so the original voiceNoteUiState
                                // keeps its old time and playTimeText. Only the copy passed to
                                // onTimeChanged carries the new values.
                                val copiedUiState = voiceNoteUiState.copy()
                                copiedUiState.time = time
                                copiedUiState.playTimeText = timeText
                                onTimeChanged(copiedUiState)
                            }

                            override fun onStopped() {
                                // Resetting to Recorded means the next tap starts again from the
                                // url rather than resuming.
                                voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
                                onStopped(voiceNoteUiState)
                            }
                        }
                    )
                }
                VoiceRecorderStatus.Playing -> {
                    // This branch only changes the status and calls onClickPause. The player is
                    // not touched here, so stopping the audio depends on the onClickPause handler.
                    voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Paused
                    onClickPause(voiceNoteUiState)
                }
                VoiceRecorderStatus.Paused -> {
                    voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Playing
                    onClickPlay(voiceNoteUiState)
                    // Resumes from voiceNoteUiState.time. Progress ticks update only copies, so
                    // this position is current only if the caller feeds the updated state back
                    // into this composable.
                    voiceNoteUiState.player?.resume(
                        position = voiceNoteUiState.time,
                        listener = object : SportzAudioPlayer.Listener {
                            override fun onTimeChanged(timeText: String, time: Int) {
                                val copiedUiState = voiceNoteUiState.copy()
                                copiedUiState.time = time
                                copiedUiState.playTimeText = timeText
                                onTimeChanged(copiedUiState)
                            }

                            override fun onStopped() {
                                voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
                                onStopped(voiceNoteUiState)
                            }
                        }
                    )
                }
                else -> {
                    // Any status other than the three handled above is treated as a stop: it is
                    // reset to Recorded and reported through onStopped.
                    voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
                    onStopped(voiceNoteUiState)
                }
            }
            model.setPlaybackSpeedOfCurrentVoiceNote(voiceNoteUiState)
        })

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            imageVector = playButton,
            modifier = modifier,
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.secondaryText())
        )

        Spacer(modifier = Modifier.width(XSpace))

        Column(
            modifier = Modifier.defaultMinSize(minWidth = 135.dp)
        ) {
            // Shows empty text when the note has no commentator.
            Text(
                text = voiceNoteUiState.commentator?.displayName
                    ?: "",
                style = voiceNoteGreenText
            )

            Row(
                modifier = Modifier.wrapContentWidth()
                    .background(Color.Transparent),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both the label's string resource and its style come from the state, so the
                // caller decides what this label says for each status.
                Text(
                    text = stringResource(id = voiceNoteUiState.currentShownText),
                    style = voiceNoteUiState.currentShownTextStyle
                )
                Text(
                    text = voiceNoteUiState.playTimeText,
                    modifier = Modifier.padding(start = XSpace),
                    color = MaterialTheme.colors.secondaryText(),
                    style = voiceNoteTimeTextStyle
                )
            }
        }


        Spacer(Modifier.width(15.dp))

        Column(
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .width(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_view),
                contentDescription = "View",
                tint = Color.Unspecified
            )

            // Displays the state's preformatted view count string as is.
            Text(
                text = voiceNoteUiState.displayClickCount,
                style = voiceNoteInteractionsTextStyle
            )
        }

        // Like taps have no visual indication and, unlike the play button, are not gated, so
        // repeated taps each reach onClickLike.
        Column(
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .width(30.dp)
                .clickable(indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        onClickLike(voiceNoteUiState)
                    }),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(
                    if (voiceNoteUiState.isLiked == true)
                        R.drawable.icon_liked
                    else
                        R.drawable.icon_unliked
                ),
                contentDescription = "Like",
                tint = Color.Unspecified
            )
            // The like count is a preformatted string from the state. Tapping like does not change
            // it here, so it updates only when the caller supplies a new state.
            Text(
                text = voiceNoteUiState.displayLikeCount,
                style = voiceNoteInteractionsTextStyle
            )
        }
    }
}
