/*
 * Draws one 30dp row of a team's match list: the kickoff time on the left, the two team names
 * around the score with red-card slots, and a result badge on the right for finished matches.
 * Tapping the row opens the match detail screen for id and sets the shared data state to Loading.
 * teamId drives both the highlighting and the result: the side it matches is styled as the
 * followed team, and the badge compares it with winnerId.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import io.vole.sportz.MainActivity
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.WinnerStatus
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.liveScoreText
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.toWinnerStatus
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.commentUserNameStyle
import io.vole.sportz.ui.theme.liveScoreMatchItemScore
import io.vole.sportz.ui.theme.liveScoreTeam
import io.vole.sportz.ui.theme.liveScoreTimeInHomePage
import io.vole.sportz.ui.theme.teamFixTureAwayTeamStyle
import io.vole.sportz.ui.theme.teamFixTureHomeTeamStyle
import io.vole.sportz.ui.theme.White
import io.vole.sportz.ui.theme.XSpace

/**
 * One name is emphasized only when teamId equals homeId or awayId; if it equals neither, both
 * names use the secondary color and style. Red-card counts of zero or less show an empty slot.
 */
@Composable
fun TeamMatchLineItem(
    navController: NavController,
    modifier: Modifier = Modifier,
    id: String,
    team1: String,
    team2: String,
    homeId: String,
    awayId: String,
    teamId: String,
    index: Int,
    time: String,
    score: String,
    isLive: Boolean,
    homeRedCardCount: Int,
    awayRedCardCount: Int,
    isCompleted: Boolean,
    winnerId: String,
    isFixture: Boolean,
) {
    // Remembered so the same interaction source survives recomposition. Passing it with a null
    // indication makes the row clickable without a press ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Rows alternate between two background colors according to index.isEven(), which gives a
    // striped look when index is the row's position in the list.
    val backgroundColor = if (index.isEven()) MaterialTheme.colors.firstItemBg()
    else MaterialTheme.colors.secondItemBg()
    // Order matters here. Background comes before padding, so the stripe spans the full width.
    // Clickable also comes before padding, so the whole 30dp row, padding included, takes taps. On
    // click, the state is set to Loading right after the navigate call, so observers of
    // MainActivity._dataState see a loading state for the newly opened match.
    val containerModifier = modifier
        .fillMaxWidth()
        .height(30.dp)
        .background(backgroundColor)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                navController.navigate(Screen.MatchDetailScreen.createRoute(id))
                MainActivity._dataState.value = DataState.Loading
            },
        )
        .padding(horizontal = XSpace)

    // Overlays three independently aligned layers: the time at CenterStart, the names and score at
    // Center, and the result badge at CenterEnd.
    Box(
        modifier = containerModifier,
    ) {
        // Fixed 40dp column. A live match swaps both the text color and the text style.
        Text(
            modifier = modifier
                .wrapContentHeight()
                .width(40.dp)
                .align(alignment = Alignment.CenterStart),
            text = time,
            color = if (isLive) MaterialTheme.colors.liveScoreText() else MaterialTheme.colors.secondaryText(),
            style = if (isLive) liveScoreTeam else liveScoreTimeInHomePage,
        )
        // The 50dp start padding clears the 40dp time column with a 10dp gap, and the 40dp end
        // padding keeps the names clear of the result badge. The fixed widths in the middle add up
        // to 16 + 40 + 16 = 72dp, and the two names split what is left equally through weight(1f),
        // so the score stays centered in the padded area.
        Row(
            modifier = modifier
                .padding(
                    start = 50.dp,
                    end = 40.dp,
                )
                .align(alignment = Alignment.Center)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The home name is right-aligned so it ends against the score, and it is cut to one
            // line with an ellipsis. It is emphasized only when teamId equals homeId.
            Text(
                modifier = modifier
                    .wrapContentHeight()
                    .weight(1f),
                text = team1,
                color = if (teamId == homeId) MaterialTheme.colors.primaryText() else MaterialTheme.colors.secondaryText(),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (teamId == homeId) teamFixTureHomeTeamStyle else teamFixTureAwayTeamStyle,
            )
            // Keeps a 16dp slot even with no cards, so the score column sits at the same place in
            // every row.
            Box(
                modifier = Modifier.width(16.dp)
            ) {
                // The card image is stretched with FillBounds to fill the 16dp by 17dp slot,
                // ignoring its own aspect ratio.
                if (homeRedCardCount > 0) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_red_card),
                        contentDescription = null,
                        modifier = modifier
                            .align(alignment = Alignment.Center)
                            .height(17.dp)
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillBounds,
                    )
                    // The number is drawn over the card only for two or more cards, so a single
                    // card shows just the image.
                    if (homeRedCardCount > 1) {
                        Text(
                            modifier = Modifier
                                .align(
                                    Alignment.Center
                                ),
                            text = homeRedCardCount.toString(),
                            style = commentUserNameStyle
                        )
                    }
                }
            }
            // Fixed-width score column that shows the score string exactly as passed in.
            Text(
                modifier = modifier
                    .wrapContentHeight()
                    .width(40.dp),
                text = score,
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                style = liveScoreMatchItemScore,
            )
            Box(
                modifier = Modifier.width(16.dp)
            ) {
                if (awayRedCardCount > 0) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_red_card),
                        contentDescription = null,
                        modifier = modifier
                            .align(alignment = Alignment.Center)
                            .height(17.dp)
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillBounds,
                    )
                    if (awayRedCardCount > 1) {
                        Text(
                            modifier = Modifier
                                .align(
                                    Alignment.Center
                                ),
                            text = awayRedCardCount.toString(),
                            style = commentUserNameStyle
                        )
                    }
                }
            }
            // Mirrors the home name: emphasized when teamId equals awayId, left-aligned by
            // default, and cut to one line with an ellipsis.
            Text(
                modifier = modifier
                    .wrapContentHeight()
                    .weight(1f),
                text = team2,
                color = if (teamId == awayId) MaterialTheme.colors.primaryText() else MaterialTheme.colors.secondaryText(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (teamId == awayId) teamFixTureHomeTeamStyle else teamFixTureAwayTeamStyle,
            )
        }

        // The badge is shown only when isCompleted is true, whatever isLive says.
        if (isCompleted) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.Center
            ) {
                // Chooses the win icon when winnerId equals teamId, the equal icon when winnerId
                // is the literal "draw", and the lost icon otherwise. Color.Unspecified keeps the
                // drawable's own colors instead of tinting it.
                Icon(
                    painter = if (winnerId == teamId) painterResource(R.drawable.icon_is_win) else if (winnerId == "draw") painterResource(
                        R.drawable.icon_is_equal
                    ) else painterResource(R.drawable.icon_is_lost),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp), tint = Color.Unspecified
                )
                // The label is centered over the 16dp icon in white 10sp text. It uses the same
                // win test, but decides a draw through winnerId.toWinnerStatus() ==
                // WinnerStatus.DRAW rather than the literal string. Any other winnerId gives the
                // lost label.
                Text(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    text = if (winnerId == teamId) stringResource(R.string.header_wins) else if (winnerId.toWinnerStatus() == WinnerStatus.DRAW) stringResource(
                        R.string.header_draws
                    ) else stringResource(R.string.header_losts),
                    style = TextStyle(
                        color = White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal
                    ),
                )
            }

        }
    }
}
