/*
 * Draws a voice-note mini player: a small tab with previous and next buttons sits above a strip
 * holding a speed button, the commentator and play time, a match or header line, a like icon, play
 * or pause, and close. The play button moves the note's recordingStatus on to its next state in
 * place, calls the matching callback, and may start or resume the note's player. That player
 * reports progress and its stop through listener objects that pass the state back to the
 * callbacks. Playback speed is read from the activity-scoped MainViewModel. A lifecycle observer
 * makes the model stop the current note on ON_STOP.
 */
package io.vole.sportz.presentation.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.extension.addMinuteToEndForMiniPlayer
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.extension.toSpByScreenSize
import io.vole.sportz.extension.voiceNotePlayerBg
import io.vole.sportz.extension.whiteDarkBlueText
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.dialogItem2
import io.vole.sportz.ui.theme.formationName
import io.vole.sportz.ui.theme.Green
import io.vole.sportz.ui.theme.teamSquadTextStyle

/**
 * Callbacks receive the same voiceNoteUiState object the player was built with, often after its
 * recordingStatus has been changed in place. The default model is resolved from the activity's
 * ViewModelStore, so LocalContext must be a ComponentActivity; otherwise the `as` cast throws
 * ClassCastException.
 */
@Composable
fun VoiceNotePlayer(
    voiceNoteUiState: VoiceNoteUiState,
    onClickPlay: (VoiceNoteUiState) -> Unit,
    onClickPause: (VoiceNoteUiState) -> Unit,
    onTimeChanged: (VoiceNoteUiState) -> Unit,
    onStopped: (VoiceNoteUiState) -> Unit,
    onClickNext: () -> Unit,
    onClickPrevious: () -> Unit,
    onClickClose: () -> Unit,
    onClickLike: (VoiceNoteUiState) -> Unit,
    onClickSpeed: (Float) -> Unit,
    model: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    // The derived state is remembered once and re-reads playbackSpeed whenever that state changes.
    // So the speed label follows the model, not the value passed to onClickSpeed.
    val speed = remember { derivedStateOf { model.playbackSpeed.floatValue } }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is added once when the player enters composition and removed
    // when it leaves. The model is then not told to stop a note after the player is gone.
    DisposableEffect(Unit) {
        val observer = VoiceNotePlayerObserver(model = model)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    Column(
        Modifier
            .wrapContentHeight()
            .background(Color.Transparent)
            .fillMaxWidth()
    ) {
        Spacer(Modifier.height(16.toDpByScreenSize()))
        // The padding comes before clip and background, so the 22 scaled dp at the end stay
        // unpainted. The tab therefore sits inset from the right edge. Only its top corners are
        // rounded, so its flat bottom meets the strip below.
        Row(
            Modifier
                .wrapContentWidth()
                .height(28.toDpByScreenSize())
                .padding(end = 22.toDpByScreenSize())
                .clip(
                    RoundedCornerShape(
                        topStart = 16.toDpByScreenSize(),
                        topEnd = 16.toDpByScreenSize(),
                        bottomStart = 0.toDpByScreenSize(),
                        bottomEnd = 0.toDpByScreenSize()
                    )
                )
                .align(Alignment.End)
                .background(MaterialTheme.colors.voiceNotePlayerBg())
                // Swallows taps so they don't reach the content behind the player
                .pointerInput(Unit) { detectTapGestures {} },
            verticalAlignment = Alignment.Bottom
        ) {
            Spacer(Modifier.width(20.toDpByScreenSize()))
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_play_previous),
                contentDescription = null,
                modifier = Modifier.size(18.toDpByScreenSize()).clickable { onClickPrevious() },
                tint = MaterialTheme.colors.whiteDarkBlueText()
            )
            Spacer(Modifier.width(16.toDpByScreenSize()))

            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_play_next),
                contentDescription = null,
                modifier = Modifier.size(18.toDpByScreenSize()).clickable { onClickNext() },
                tint = MaterialTheme.colors.whiteDarkBlueText()
            )
            Spacer(Modifier.width(20.toDpByScreenSize()))

        }
        // Only the top-start corner is rounded. The square top-end corner lets the tab above,
        // aligned to the end, read as part of the same surface.
        Box(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.toDpByScreenSize()))
                .background(MaterialTheme.colors.voiceNotePlayerBg())
                // Swallows taps so they don't reach the content behind the player
                .pointerInput(Unit) { detectTapGestures {} },
            contentAlignment = Alignment.Center
        ) {
            Box(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.toDpByScreenSize(),
                        vertical = 10.toDpByScreenSize()
                    ), contentAlignment = Alignment.Center
            ) {
                // The 28 dp circle gets its background before the clip and the click after it, so
                // the ripple stays inside the circle. A tap only reports getNextSpeed of the
                // current model speed; the label changes only if the handler writes the new value
                // back to playbackSpeed.
                Box(
                    Modifier
                        .size(28.toDpByScreenSize())
                        .aspectRatio(1f)
                        .align(Alignment.CenterStart)
                        .background(
                            MaterialTheme.colors.whiteDarkBlueText(), CircleShape
                        )
                        .clip(CircleShape)
                        .clickable {
                            onClickSpeed(getNextSpeed(speed.value))
                        }, contentAlignment = Alignment.Center
                ) {
                    GetVisibleSpeedIcon(speed.value)
                }
                // The start padding of 44 scaled dp equals the 28 dp speed button plus the 16 dp
                // outer padding gap. This keeps the text clear of the button laid out in the
                // parent Box.
                Box(
                    Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 44.toDpByScreenSize()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This row is pinned to the start of the Box, and the controls row below is
                    // pinned to its end within the same Box.
                    Row(
                        Modifier
                            .align(Alignment.CenterStart),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            Modifier
                                .wrapContentWidth()
                        ) {
                            Row(
                                Modifier
                                    .wrapContentWidth(), verticalAlignment = Alignment.Top
                            ) {
                                // A missing commentator or displayName yields an empty string, so
                                // an empty green Text is still laid out.
                                voiceNoteUiState.commentator?.displayName.orEmpty().let {
                                    Text(
                                        text = it,
                                        color = Green,
                                        fontSize = 15.toSpByScreenSize(),
                                        textAlign = TextAlign.Center,
                                        maxLines = 1,
                                        style = dialogItem2,
                                    )
                                }
                                " - ${voiceNoteUiState.playTimeText}".let {
                                    // The minimum width of 40 scaled dp keeps this time label from
                                    // shrinking below that size as its text changes.
                                    Text(
                                        text = it,
                                        modifier = Modifier.defaultMinSize(minWidth = 40.toDpByScreenSize()),
                                        color = MaterialTheme.colors.whiteDarkBlueText(),
                                        fontSize = 15.toSpByScreenSize(),
                                        maxLines = 1,
                                        style = teamSquadTextStyle,
                                    )
                                }
                            }
                            // A non-empty matchName takes priority. headerText is shown only when
                            // matchName is null or empty, and nothing is shown when both are
                            // empty.
                            if (!voiceNoteUiState.matchName.isNullOrEmpty()) {
                                Spacer(Modifier.width(10.toDpByScreenSize()))
                                // The match name gets a suffix from getMatchPeriodForVoiceNote,
                                // e.g. minute 67 gives "67." followed by the minute string. The
                                // width is capped at 180 scaled dp, and longer names end in an
                                // ellipsis on one line.
                                Text(
                                    text = voiceNoteUiState.matchName!!.addMinuteToEndForMiniPlayer(
                                        getMatchPeriodForVoiceNote(
                                            voiceNoteUiState.matchPeriod,
                                            voiceNoteUiState.matchTimeMin
                                        )
                                    ),
                                    modifier = Modifier.wrapContentWidth()
                                        .widthIn(max = 180.toDpByScreenSize()),
                                    color = MaterialTheme.colors.whiteDarkBlueText(),
                                    fontSize = 11.toSpByScreenSize(),
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = formationName
                                )
                                Spacer(Modifier.height(2.dp))
                            } else if (voiceNoteUiState.headerText.isNotEmpty()) {
                                Spacer(Modifier.width(10.toDpByScreenSize()))
                                Text(
                                    text = voiceNoteUiState.headerText,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = MaterialTheme.colors.whiteDarkBlueText(),
                                    fontSize = 11.toSpByScreenSize(),
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = formationName
                                )
                                Spacer(Modifier.height(2.dp))
                            }
                        }
                        Spacer(modifier = Modifier.width(width = 25.toDpByScreenSize()))
                        // isLiked is nullable, and both null and false show the unliked icon.
                        // Color.Unspecified leaves the drawable's own colors untinted.
                        Icon(
                            painter = if (voiceNoteUiState.isLiked == true) painterResource(
                                id = R.drawable.icon_liked
                            ) else painterResource(id = R.drawable.icon_unliked),
                            contentDescription = "Like",
                            modifier = Modifier
                                .size(15.toDpByScreenSize())
                                .clickable { onClickLike(voiceNoteUiState) },
                            tint = Color.Unspecified
                        )
                    }
                    // The controls row has a minimum height of 32 scaled dp and is centred
                    // vertically at the end of the Box.
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .defaultMinSize(minHeight = 32.toDpByScreenSize())
                            .align(Alignment.CenterEnd),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon comes from the state's playingIcon, so the state, not this
                        // branch logic, decides which symbol is shown.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = voiceNoteUiState.playingIcon),
                            contentDescription = null,
                            modifier = Modifier.size(37.toDpByScreenSize()).clickable {
                                // Recorded starts from the URL. The status is not changed here,
                                // and onClickPlay runs before playUrl. With a null player, the
                                // callback still runs but nothing plays. This listener's stop
                                // reports through onClickPause.
                                if (voiceNoteUiState.recordingStatus == VoiceRecorderStatus.Recorded) {
                                    onClickPlay(voiceNoteUiState)
                                    voiceNoteUiState.player?.playUrl(
                                        voiceNoteUiState.url,
                                        VoiceNotePlayerListener(
                                            voiceNoteUiState, onTimeChanged, onClickPause
                                        )
                                    )
                                } else if (voiceNoteUiState.recordingStatus == VoiceRecorderStatus.Paused) {
                                    // The status is set to Playing before onClickPlay, so the
                                    // callback already sees Playing. Playback resumes from the
                                    // stored time, and the resume listener reports its stop
                                    // through onStopped.
                                    voiceNoteUiState.recordingStatus =
                                        VoiceRecorderStatus.Playing
                                    onClickPlay(voiceNoteUiState)
                                    voiceNoteUiState.player?.resume(
                                        voiceNoteUiState.time,
                                        VoiceNotePlayerResumeListener(
                                            voiceNoteUiState, onTimeChanged, onStopped
                                        )
                                    )
                                } else if (voiceNoteUiState.recordingStatus == VoiceRecorderStatus.Playing) {
                                    // Here only the status and onClickPause change; the player
                                    // itself is not called in this branch.
                                    voiceNoteUiState.recordingStatus =
                                        VoiceRecorderStatus.Paused
                                    onClickPause(voiceNoteUiState)
                                } else {
                                    // Any other status is reset to Recorded and reported through
                                    // onStopped, so the next tap starts again from the URL.
                                    voiceNoteUiState.recordingStatus =
                                        VoiceRecorderStatus.Recorded
                                    onStopped(voiceNoteUiState)
                                }
                                // This runs after every branch, including pause and stop, so the
                                // model applies its speed to this note on each tap.
                                model.setPlaybackSpeedOfCurrentVoiceNote(voiceNoteUiState)
                            },
                            tint = MaterialTheme.colors.whiteDarkBlueText()
                        )
                        Spacer(Modifier.width(16.toDpByScreenSize()))
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.icon_simple_close),
                            contentDescription = null,
                            modifier = Modifier.size(18.toDpByScreenSize()).clickable { onClickClose() },
                            tint = MaterialTheme.colors.whiteDarkBlueText()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses exact float comparison: only 1f shows "1x" and only 1.5f shows "1.5x". Any other value,
 * such as 2f or 0.5f, shows "2x". The three-character "1.5x" label uses a smaller 11 sp size than
 * the other two labels.
 */
@Composable
fun GetVisibleSpeedIcon(speed: Float) {
    if (speed == 1f) {
        Text(
            text = "1x",
            color = MaterialTheme.colors.primaryText(),
            fontSize = 14.toSpByScreenSize(),
        )
    } else if (speed == 1.5f) {
        Text(
            text = "1.5x",
            color = MaterialTheme.colors.primaryText(),
            fontSize = 11.toSpByScreenSize(),
        )
    } else {
        Text(
            text = "2x",
            color = MaterialTheme.colors.primaryText(),
            fontSize = 14.toSpByScreenSize(),
        )
    }
}

/**
 * Composable only because it calls stringResource. A minute that is not null, -1 or 0 wins, e.g.
 * 45 gives "45." plus the minute string. Otherwise pre-match, half-time and full-time map to their
 * strings. Any other period, or null, gives an empty string.
 */
@Composable
fun getMatchPeriodForVoiceNote(
    matchPeriod: MatchPeriod?,
    matchTimeMin: Int?
): String {
    return if (matchTimeMin != null && matchTimeMin != -1 && matchTimeMin != 0) "${matchTimeMin}.${
        stringResource(
            R.string.minute
        )
    }" else when (matchPeriod) {
        MatchPeriod.pre_match -> {
            stringResource(R.string.pre_match)
        }

        MatchPeriod.half_time -> {
            stringResource(R.string.half_time_voiceNote)
        }

        MatchPeriod.full_time -> {
            stringResource(R.string.after_match)
        }

        else -> {
            ""
        }
    }
}

/**
 * Cycles 1 to 1.5 to 2 and back to 1 using exact equality. Any value outside the first two, e.g.
 * 1.25f or 2f, returns to 1f.
 */
fun getNextSpeed(currentSpeed: Float): Float {
    return when (currentSpeed) {
        1f -> 1.5f
        1.5f -> 2.0f
        else -> 1f
    }
}

/**
 * Reacts only to ON_STOP of the lifecycle owner taken from composition, asking the model to stop
 * whatever note is current. All other events are ignored.
 */
private class VoiceNotePlayerObserver(
    private val model: MainViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                model.stopCurrentVoiceNote()
            }
            else -> {
                // Others have no effects now.
            }
        }
    }
}

/**
 * Attached when playback starts from the URL. Progress goes to onTimeChanged, and the end of
 * playback goes to onClickPause rather than onStopped.
 */
private class VoiceNotePlayerListener(
    private val voiceNoteUiState: VoiceNoteUiState,
    private val onTimeChanged: (VoiceNoteUiState) -> Unit,
    private val onClickPause: (VoiceNoteUiState) -> Unit,
) : SportzAudioPlayer.Listener {
    override fun onTimeChanged(timeText: String, time: Int) {
        // Each tick sends a copy built from the state captured at the click, with only
        // playTimeText and time replaced. The captured object itself is not updated by ticks, so
        // its other fields stay as they were when playback began.
        voiceNoteUiState.copy().apply {
            this.playTimeText = timeText
            this.time = time
        }.let(onTimeChanged)
    }

    /**
     * Unlike the ticks, this mutates the captured state directly, back to Recorded, so the next
     * play tap restarts from the URL.
     */
    override fun onStopped() {
        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
        onClickPause(voiceNoteUiState)
    }
}

/**
 * Attached when a paused note resumes. It matches the other listener, except that the end of
 * playback is reported through onStopped.
 */
private class VoiceNotePlayerResumeListener(
    private val voiceNoteUiState: VoiceNoteUiState,
    private val onTimeChanged: (VoiceNoteUiState) -> Unit,
    private val onStopped: (VoiceNoteUiState) -> Unit,
) : SportzAudioPlayer.Listener {
    override fun onTimeChanged(timeText: String, time: Int) {
        // Like the start listener, each tick copies the captured state and replaces only time and
        // playTimeText before passing it on.
        voiceNoteUiState.copy().apply {
            this.time = time
            this.playTimeText = timeText
        }.let(onTimeChanged)
    }

    /**
     * Resets the captured state to Recorded before reporting, so the callback sees the note as
     * stopped.
     */
    override fun onStopped() {
        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
        onStopped(voiceNoteUiState)
    }
}
