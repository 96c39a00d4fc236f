/*
 * Renders one voice note row: a tappable play/pause icon beside the commentator name, the elapsed
 * time and a transcript. Each tap moves the note's recordingStatus from Recorded to Playing, from
 * Playing to Paused, or from Paused back to Playing, and calls the matching callback. The Recorded
 * and Paused taps also start or resume the note's player with a listener that reports time ticks
 * and the end of playback. The status is written onto the passed state object before the callbacks
 * run, so callers see the new value. After every tap the activity-scoped MainViewModel is asked to
 * apply the playback speed for this note.
 */
package io.vole.sportz.presentation.headline.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.extension.noRippleClickable
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.readMoreTextBoldStyle
import io.vole.sportz.ui.theme.transcriptTextNormalStyle
import io.vole.sportz.ui.theme.voiceNoteGreenText
import io.vole.sportz.ui.theme.voiceNoteTimeTextStyle
import kotlinx.coroutines.delay

@Composable
fun HeadlineVoiceNoteView(
    voiceNoteUiState: VoiceNoteUiState,
    isDetail: Boolean = false,
    onClickPlay: (VoiceNoteUiState) -> Unit,
    onStopped: (VoiceNoteUiState) -> Unit,
    onClickPause: (VoiceNoteUiState) -> Unit,
    onTimeChanged: (VoiceNoteUiState) -> Unit,
    model: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    // Guards the icon against rapid repeated taps: a tap sets it false, which disables the click
    // until the effect below restores it.
    var isPlayEnabled by remember { mutableStateOf(true) }
    // True means the detail transcript is collapsed to four lines; the Read more / Close label
    // flips it.
    var isReadMore by remember { mutableStateOf(true) }

    // Re-enable the play button shortly after it was clicked
    LaunchedEffect(key1 = isPlayEnabled) {
        // The effect restarts whenever isPlayEnabled changes. After a tap sets it false, this
        // waits 700 ms and sets it true. The restart caused by that change writes true again,
        // which is no change, so no loop follows.
        delay(700)
        isPlayEnabled = true
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon comes from the state's playingIcon and is tinted with the secondary text
        // colour.
        Image(
            imageVector = ImageVector.vectorResource(id = voiceNoteUiState.playingIcon),
            contentDescription = null,
            modifier = Modifier
                .size(31.dp)
                .align(Alignment.Top)
                .noRippleClickable(isPlayEnabled) {
                    isPlayEnabled = false
                    // Recorded is the only status that starts playback from the note's URL. Paused
                    // resumes instead.
                    if (voiceNoteUiState.recordingStatus == VoiceRecorderStatus.Recorded) {
                        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Playing
                        onClickPlay(voiceNoteUiState)
                        voiceNoteUiState.player?.playUrl(voiceNoteUiState.url,
                            object :
                                SportzAudioPlayer.Listener {
                            override fun onTimeChanged(
                                timeText: String,
                                timeInt: Int
                            ) {
                                // Each tick sends onTimeChanged the object returned by copy(),
                                // with time and playTimeText set on it. Nothing is written onto
                                // the captured voiceNoteUiState.
                                voiceNoteUiState.copy().run {
                                    onTimeChanged(
                                        this.apply {
                                            time = timeInt
                                            playTimeText = timeText
                                        }
                                    )
                                }
                            }

                            // Resetting to Recorded when playback ends makes the next tap start
                            // again from the URL rather than resume.
                            override fun onStopped() {
                                voiceNoteUiState.recordingStatus =
                                    VoiceRecorderStatus.Recorded
                                onStopped(voiceNoteUiState)
                            }
                        })
                    } else if (voiceNoteUiState.recordingStatus == VoiceRecorderStatus.Playing) {
                        // This branch changes only the status and calls onClickPause; no player
                        // method is called here.
                        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Paused
                        onClickPause(voiceNoteUiState)
                    } else if (voiceNoteUiState.recordingStatus == VoiceRecorderStatus.Paused) {
                        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Playing
                        onClickPlay(voiceNoteUiState)
                        // Resumes from voiceNoteUiState.time. Because the tick listeners write
                        // time only onto copies, the resume position depends on what the caller
                        // stored back into this field.
                        voiceNoteUiState.player?.resume(voiceNoteUiState.time, object :
                            SportzAudioPlayer.Listener {
                            override fun onTimeChanged(
                                timeText: String,
                                timeInt: Int
                            ) {
                                voiceNoteUiState.copy().run {
                                    onTimeChanged(
                                        this.apply {
                                            time = timeInt
                                            playTimeText = timeText
                                        }
                                    )
                                }
                            }

                            override fun onStopped() {
                                voiceNoteUiState.recordingStatus =
                                    VoiceRecorderStatus.Recorded
                                onStopped(voiceNoteUiState)
                            }
                        })
                    } else {
                        // Any other status is forced back to Recorded and reported as stopped, so
                        // the next tap starts fresh playback.
                        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
                        onStopped(voiceNoteUiState)
                    }
                    // Runs after every branch, including the reset, so the speed is reapplied for
                    // this note on each tap.
                    model.setPlaybackSpeedOfCurrentVoiceNote(voiceNoteUiState)
                },
            colorFilter = ColorFilter.tint(MaterialTheme.colors.secondaryText())
        )

        Spacer(Modifier.width(XSpace))

        Column {

            Row(
                Modifier
                    .wrapContentWidth()
                    .background(Color.Transparent),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing commentator shows an empty name instead of failing.
                Text(
                    text = voiceNoteUiState.commentator?.displayName.orEmpty(),
                    style = voiceNoteGreenText
                )

                Text(
                    text = "-",
                    modifier = Modifier.padding(start = XSpace),
                    color = MaterialTheme.colors.secondaryText(),
                    style = voiceNoteTimeTextStyle
                )

                // Shows the latest time text reported by the player, as the caller passes it back
                // in.
                Text(
                    text = voiceNoteUiState.playTimeText,
                    modifier = Modifier.padding(start = XSpace),
                    color = MaterialTheme.colors.secondaryText(),
                    style = voiceNoteTimeTextStyle
                )
            }

            // The list view shows a one-line ellipsized preview, and the detail view shows the
            // full text with a toggle. If the field needed for the current mode is null or empty,
            // no transcript is drawn at all.
            if (!voiceNoteUiState.preview.isNullOrEmpty() && !isDetail) {
                Text(
                    text = voiceNoteUiState.preview!!,
                    color = MaterialTheme.colors.primaryText(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = transcriptTextNormalStyle
                )
            } else if (!voiceNoteUiState.text.isNullOrEmpty() && isDetail) {
                // When collapsed, the text is capped at 4 lines with an ellipsis. When expanded,
                // maxLines is Int.MAX_VALUE, so the whole text shows.
                Text(
                    text = voiceNoteUiState.text!!,
                    color = MaterialTheme.colors.primaryText(),
                    overflow = if (isReadMore) TextOverflow.Ellipsis else TextOverflow.Clip,
                    maxLines = if (isReadMore) 4 else Int.MAX_VALUE,
                    style = transcriptTextNormalStyle
                )
                // The label reads Read more while collapsed and Close while expanded. A tap
                // toggles isReadMore, which recomposes both texts.
                Text(
                    text = if (isReadMore) stringResource(R.string.read_more) else stringResource(R.string.close),
                    modifier = Modifier.clickable {
                        isReadMore = !isReadMore
                    },
                    color = MaterialTheme.colors.primaryText(),
                    style = readMoreTextBoldStyle
                )
            }
        }
    }
}
