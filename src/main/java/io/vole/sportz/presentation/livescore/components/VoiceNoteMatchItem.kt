/*
 * Renders one league's block on the voice-note livescore screen: a league title and divider, then
 * for each match a tappable score row, the match's voice notes, a tappable "listen all" line and a
 * thick divider. VoiceNoteMatchItem walks the league's matches and hands each one to
 * VoiceNoteMatchScore and VoiceNoteItem. VoiceNoteItem finds each note's UI state by id in a
 * SnapshotStateList shared with the caller and shows it through VoiceNoteInteractionView. Play,
 * pause, like and read actions go to LiveScoreViewModel and an activity-scoped MainViewModel,
 * while play, bet and comment also go out through callbacks. getMatchPeriodForVoiceNote builds the
 * time label shown beside each note, and all sizes pass through toDpByScreenSize or
 * toSpByScreenSize.
 */
package io.vole.sportz.presentation.livescore.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.MatchStatus
import io.vole.sportz.domain.enums.VoiceNoteTypes
import io.vole.sportz.domain.enums.WinnerStatus
import io.vole.sportz.domain.model.LeagueResponse
import io.vole.sportz.domain.model.MatchDetailResponse
import io.vole.sportz.domain.model.tabs.VoiceNoteTab
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondDivider
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.extension.toSpByScreenSize
import io.vole.sportz.extension.toWinnerStatus
import io.vole.sportz.presentation.components.DividerThick
import io.vole.sportz.presentation.components.LeagueTitle
import io.vole.sportz.presentation.livescore.Events
import io.vole.sportz.presentation.livescore.LiveScoreViewModel
import io.vole.sportz.presentation.matchdetail.components.VoiceNoteInteractionView
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.listenAllStyle
import io.vole.sportz.ui.theme.liveMatchBottomBarStyle
import io.vole.sportz.ui.theme.matchScoreBottomDefaultStyle
import io.vole.sportz.ui.theme.Red
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.voiceNoteLiveMatchScoreStyle
import io.vole.sportz.ui.theme.voiceNoteMatchScoreStyle
import io.vole.sportz.ui.theme.voiceNoteTeamStyle
import io.vole.sportz.ui.theme.XSpace
import java.text.SimpleDateFormat

/**
 * Both the score row and the "listen all" line of a match call listener.onClickMatchDetail with
 * that match's opta_id, so both open the same destination. When the league has no matches, only
 * the title and the thin divider are drawn.
 */
@Composable
fun VoiceNoteMatchItem(
    leagueResponse: LeagueResponse,
    voiceNoteList: SnapshotStateList<VoiceNoteUiState>,
    isLight: Boolean,
    listener: Events,
    onClickPlay: () -> Unit,
    onClickBet: (String, String) -> Unit,
    onClickComment: (VoiceNoteUiState) -> Unit
) {
    // Read once so that the thin divider under the title and every thick divider between matches
    // use the same color.
    val dividerColor = MaterialTheme.colors.secondDivider()
    Box(
        modifier = Modifier
            .padding(top = 12.toDpByScreenSize())
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LeagueTitle(
                modifier = Modifier,
                id = leagueResponse.competitionId,
                name = leagueResponse.displayName ?: leagueResponse.competitionName ?: "",
                onDetailClick = {
                    listener.onClickLeagueDetail(leagueResponse.competitionId)
                }
            )
            Spacer(modifier = Modifier.height(Space))
            Box(
                modifier = Modifier
                    .height(1.toDpByScreenSize())
                    .fillMaxWidth()
                    .background(dividerColor)
            )

            if (leagueResponse.matches.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    leagueResponse.matches.forEach {
                        VoiceNoteMatchScore(
                            modifier = Modifier,
                            matchSummary = it,
                            winner = it.getWinner().orEmpty(),
                            onClickMatchDetail = {
                                listener.onClickMatchDetail(it.opta_id)
                            }
                        )
                        // The null-or-empty check guarantees that voiceNotes is non-null when it
                        // is unwrapped with !! on the next line. Matches with no notes skip this
                        // section entirely.
                        if (!it.voiceNotes.isNullOrEmpty()) VoiceNoteItem(
                            voiceNotes = it.voiceNotes!!,
                            isLight = isLight,
                            voiceNoteList = voiceNoteList,
                            matchSummary = it,
                            onClickPlay = onClickPlay,
                            onClickBet = onClickBet,
                            onClickComment = onClickComment
                        )
                        // Drawn for every match, including matches that have no voice notes.
                        ListenAllText {
                            listener.onClickMatchDetail(it.opta_id)
                        }
                        DividerThick(modifier = Modifier, dividerColor = dividerColor)
                    }
                }
            }
        }
    }
}

/**
 * The default mainViewModel is taken from the activity's store rather than from the nearest owner,
 * so it is shared beyond this screen. This cast requires LocalContext to be a ComponentActivity
 * and throws a ClassCastException otherwise. viewModel uses the nearest owner.
 */
@Composable
fun VoiceNoteItem(
    voiceNotes: List<VoiceNoteTab>,
    isLight: Boolean,
    voiceNoteList: SnapshotStateList<VoiceNoteUiState>,
    matchSummary: MatchDetailResponse,
    viewModel: LiveScoreViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onClickPlay: () -> Unit,
    onClickBet: (String, String) -> Unit,
    onClickComment: (VoiceNoteUiState) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 6.toDpByScreenSize())
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.height(12.toDpByScreenSize()))
        voiceNotes.forEach {
            // The label depends on the match as well as the note, because the match length from
            // matchSummary decides when a minute counts as after the match. recordedSeconds is
            // narrowed with toInt before it is passed.
            val time = getMatchPeriodForVoiceNote(
                period = it.matchPeriod,
                minute = it.timeMin,
                recordedSeconds = it.recordedSeconds?.toInt(),
                matchSummary
            )

            // The minimum height keeps each note row at least 48 scaled units tall, even when the
            // interaction view is shorter.
            Row(
                Modifier
                    .wrapContentHeight()
                    .defaultMinSize(
                        minHeight = 48.toDpByScreenSize()
                    ), verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 45-unit width with end alignment keeps every time label flush against
                // the separator, so rows line up whatever the label length. A single line is kept
                // so that long labels do not wrap.
                Text(
                    text = time,
                    modifier = Modifier.width((45).toDpByScreenSize()),
                    color = MaterialTheme.colors.primaryText(),
                    fontSize = 14.toSpByScreenSize(),
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(12.toDpByScreenSize()))
                // A thin vertical rule, 32 units tall, separating the time label from the note
                // controls.
                Box(
                    modifier = Modifier
                        .width(0.5.dp)
                        .height(32.toDpByScreenSize())
                        .clip(RoundedCornerShape(XSpace))
                        .background(MaterialTheme.colors.secondaryText())
                        .align(Alignment.CenterVertically)
                )

                Spacer(modifier = Modifier.width(12.toDpByScreenSize()))

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The row's content appears only when the shared list holds a state with the
                    // same id as this note. If no state matches, the cell stays empty; if several
                    // match, the first one is used. Each note triggers a linear search of the
                    // list.
                    voiceNoteList.firstOrNull { voice ->
                        voice.id == it.id
                    }?.let { data ->
                        VoiceNoteInteractionView(
                            isLight = isLight,
                            voiceNoteUiState = data,
                            voiceNoteType = VoiceNoteTypes.livescore,
                            onClickPlay = {
                                onClickPlay()
                                viewModel.onClickPlay(it)
                            },
                            onStopped = {
                                mainViewModel.onClickNext()
                            },
                            onClickPause = {
                                viewModel.onClickPause(it)
                            },
                            onTimeChanged = {
                                viewModel.onTimeChanged(it)
                            },
                            onClickLike = {
                                it.isLiked?.let { value ->
                                    if (value) {
                                        viewModel.unLikeVoiceNote(it.iKey)
                                    } else {
                                        viewModel.likeVoiceNote(it.iKey)
                                    }
                                }
                            },
                            onClickComment = {
                                onClickComment(it)
                            },
                            onClickBet = onClickBet,
                            onClickRead = { iKey ->
                                onClickPlay()
                                mainViewModel.sendVoiceNoteTranscriptionRead(iKey)
                                if (iKey.isNotEmpty()) {
                                    viewModel.sendVoiceNotePlay(iKey)
                                }
                            }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(5.toDpByScreenSize()))
        }
        Spacer(modifier = Modifier.height(12.toDpByScreenSize()))
    }
}

/**
 * The row splits into three equal-weight slots: first contestant, score with its status or date
 * beneath it, and second contestant. The whole row opens the match detail, with no click
 * indication. A null or empty contestant list leaves only the center column.
 */
@Composable
fun VoiceNoteMatchScore(
    modifier: Modifier,
    matchSummary: MatchDetailResponse,
    winner: String,
    onClickMatchDetail: () -> Unit
) {
    // Remembered so that the same interaction source survives recompositions of the clickable row.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 38.toDpByScreenSize())
            .padding(top = 16.toDpByScreenSize(), bottom = 10.toDpByScreenSize())
            .clickable(interactionSource = interactionSource, indication = null) {
                onClickMatchDetail()
            },
        verticalAlignment = Alignment.Top
    ) {
        // Starts as the match length in minutes, or empty when none is known. Further down it is
        // overwritten with the match date for matches that are not live, so only live matches show
        // this value.
        var remainingMinutes = matchSummary.liveData.matchDetails.matchLengthMin?.toString() ?: ""
        // The first contestant sits on the left and is highlighted when the winner converts to
        // HOME.
        matchSummary.matchInfo.contestant?.let { team ->
            if (team.isNotEmpty()) TeamInfoForVoiceNote(
                modifier = modifier
                    .weight(1f)
                    .height(60.toDpByScreenSize()),
                id = team[0].optaId,
                logo = team[0].logo ?: "",
                isWinner = WinnerStatus.HOME == winner.toWinnerStatus(),
                name = team[0].displayName
                    ?: team[0].name
                    ?: stringResource(id = R.string.tbd)
            )
        }
        Column(
            modifier = modifier
                .weight(1f)
                .height(60.toDpByScreenSize())
        ) {
            // Four localized status strings are passed in, so the score text can show one of them
            // in place of numbers.
            val matchScore = matchSummary.getScoreBarScoreText(
                stringResource(id = R.string.pst),
                stringResource(id = R.string.cnc),
                stringResource(id = R.string.sus),
                stringResource(id = R.string.awr)
            )
            Text(
                text = matchScore,
                modifier = Modifier
                    .height(26.toDpByScreenSize())
                    .align(alignment = Alignment.CenterHorizontally),
                color = if (matchSummary.liveData.matchDetails.matchStatus == MatchStatus.Playing) Red else MaterialTheme.colors.primaryText(),
                fontSize = 24.toSpByScreenSize(),
                maxLines = 1,
                style = if (matchSummary.liveData.matchDetails.matchStatus == MatchStatus.Playing) voiceNoteLiveMatchScoreStyle else voiceNoteMatchScoreStyle
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        34.toDpByScreenSize()
                    ), contentAlignment = Alignment.BottomCenter
            ) {
                // Matches that are not live show their date instead of the match length
                if (!matchSummary.isLive) {
                    // match_datetime is treated as epoch seconds and multiplied by 1000 because
                    // SimpleDateFormat.format takes milliseconds. The date is written as day,
                    // month and year in the device's default time zone.
                    remainingMinutes =
                        SimpleDateFormat("dd.MM.yyyy")
                            .format(matchSummary.match_datetime * 1000)
                }

                Text(
                    text = remainingMinutes,
                    color = if (matchSummary.liveData.matchDetails.matchStatus == MatchStatus.Playing) Red else MaterialTheme.colors.primaryText(),
                    fontSize = (if (matchSummary.liveData.matchDetails.matchStatus == MatchStatus.Playing) 16 else 12).toSpByScreenSize(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = if (matchSummary.liveData.matchDetails.matchStatus == MatchStatus.Playing) liveMatchBottomBarStyle else matchScoreBottomDefaultStyle
                )
            }
        }

        // The second contestant is drawn on the right and compared against an away win. It is read
        // only when the list holds at least two entries.
        matchSummary.matchInfo.contestant?.let { team ->
            if (team.size > 1) TeamInfoForVoiceNote(
                modifier = modifier
                    .weight(1f)
                    .height(60.toDpByScreenSize()),
                id = team[1].optaId,
                logo = team[1].logo ?: "",
                isWinner = WinnerStatus.AWAY == winner.toWinnerStatus(),
                name = team[1].displayName
                    ?: team[1].name
                    ?: stringResource(id = R.string.tbd)
            )
        }
    }
}

/**
 * Stacks a 26-unit logo over a 34-unit box with the name aligned to its bottom. The 26 plus 34 add
 * up to the 60-unit height the score row gives each slot, so names line up with the status line
 * under the score. A winner's name uses listenAllStyle instead of voiceNoteTeamStyle.
 */
@Composable
fun TeamInfoForVoiceNote(
    modifier: Modifier = Modifier,
    id: String,
    logo: String,
    isWinner: Boolean,
    name: String,
) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
    ) {
        Image(
            painter = rememberAsyncImagePainter(model = logo, contentScale = ContentScale.FillWidth),
            contentDescription = null,
            modifier = Modifier
                .size(26.toDpByScreenSize())
                .align(alignment = Alignment.CenterHorizontally)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(34.toDpByScreenSize()),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Up to two lines, so longer team names wrap rather than being cut to one line.
            Text(
                text = name,
                color = MaterialTheme.colors.primaryText(),
                fontSize = 15.toSpByScreenSize(),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = if (isWinner) listenAllStyle else voiceNoteTeamStyle
            )
        }
    }
}

/**
 * Indented 48 units from the start, and the whole full-width box is tappable without a click
 * indication.
 */
@Composable
fun ListenAllText(
    onClickMatchDetail: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .padding(
                start = 48.toDpByScreenSize(),
                bottom = 16.toDpByScreenSize()
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(interactionSource = interactionSource, indication = null) {
                onClickMatchDetail()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(R.string.listen_all_voice_notes),
            color = MaterialTheme.colors.primaryText(),
            fontSize = 15.toSpByScreenSize(),
            style = listenAllStyle
        )
    }

}

/**
 * An explicit period always wins: pre_match, half_time and full_time map straight to their labels.
 * For any other period, including null, a negative recordedSeconds gives the pre-match label;
 * otherwise a minute past the match length gives the after-match label; otherwise the minute is
 * shown with the uppercased minute word.
 */
@Composable
fun getMatchPeriodForVoiceNote(
    period: MatchPeriod?,
    minute: Int?,
    recordedSeconds: Int?,
    response: MatchDetailResponse?
): String {

    // The minute falls back to recordedSeconds divided by 60, which truncates toward zero, and
    // then to 0. For example, minute null with recordedSeconds 754 gives 12. recordedSeconds -30
    // gives 0, but preMatch still catches it.
    val minuteValue = minute ?: (recordedSeconds?.div(60)) ?: 0
    val preMatch =
        recordedSeconds?.let { it < 0 }
            ?: false // if recorded seconds has - value means its pre-match
    // The comparison is strict, and the match length defaults to 90 when unknown. With a length of
    // 90, minute 90 still shows as a minute while 91 shows as after the match.
    val afterMatch = minuteValue > (response?.liveData?.matchDetails?.matchLengthMin ?: 90)

    // preMatch is checked before afterMatch, so a negative recording is labelled pre-match even if
    // a large minute value is also supplied.
    val text = when (period) {
        MatchPeriod.pre_match -> stringResource(id = R.string.pre_match)
        MatchPeriod.half_time -> stringResource(id = R.string.half_time_voiceNote)
        MatchPeriod.full_time -> stringResource(id = R.string.after_match)
        else -> if (preMatch)
            stringResource(id = R.string.pre_match)
        else if (afterMatch)
            stringResource(id = R.string.after_match)
        else
            "$minuteValue." + stringResource(id = R.string.minute).uppercase()
    }
    return text
}
