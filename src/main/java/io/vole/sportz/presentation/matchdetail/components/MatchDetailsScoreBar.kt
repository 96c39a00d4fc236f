/*
 * Draws the match-detail header as one row of three equal-weight columns: the first team, the
 * score block, then the second team. Team data is read from matchSummary.teams at indexes 0 and 1
 * with non-null assertions, so composition throws unless the list exists, has at least two entries
 * and both ids are set. The three center texts come from MatchSummary helpers fed with localized
 * abbreviations, and a Playing match switches them to red live styles. Tapping either logo sends
 * that team's id and shown name to the one shared Listener.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.enums.MatchStatus
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.liveMatchBottomBarStyle
import io.vole.sportz.ui.theme.liveMatchScoreStyle
import io.vole.sportz.ui.theme.matchScoreBottomDefaultStyle
import io.vole.sportz.ui.theme.MatchScoreDefaultStyle
import io.vole.sportz.ui.theme.matchScoreTopDefaultStyle
import io.vole.sportz.ui.theme.Red
import kotlin.text.takeLast

@Composable
fun MatchDetailsScoreBar(modifier: Modifier, matchSummary: MatchSummary, listener: Listener) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = XXSpace, vertical = XXSpace)
    ) {

        // Index 0 is the left column. The name falls back from displayName to name to an empty
        // string. A missing logo or lastSix becomes an empty string, and an empty lastSix shows no
        // result dots.
        TeamInfo(
            modifier = modifier
                .weight(1f)
                .height(104.dp),
            id = matchSummary.teams!![0].id!!,
            logo = matchSummary.teams!![0].logo ?: "",
            name = matchSummary.teams!![0].displayName ?: matchSummary.teams!![0].name ?: "",
            lastSix = matchSummary.teams!![0].lastSix ?: "",
            listener = listener,
        )
        // This column has the same weight as each team column, so it takes a third of the row. Its
        // 104dp height matches theirs, which keeps the top- and bottom-aligned texts level with
        // the team columns.
        Box(
            modifier = modifier
                .weight(1f)
                .padding(top = XSpace, bottom = XSpace)
                .height(104.dp), contentAlignment = Alignment.Center
        )
        {
            // The helper receives the HT and FT strings in that order. Which one it shows, if any,
            // is decided inside MatchSummary.
            Text(
                text = matchSummary.getScoreBarTopText(
                    stringResource(R.string.ht),
                    stringResource(R.string.ft)
                ),
                style = matchScoreTopDefaultStyle,
                modifier = modifier
                    .align(Alignment.TopCenter)
                    .padding(bottom = XSpace),
                color = MaterialTheme.colors.secondaryText()
            )

            // This inner Box keeps the score centered between the top and bottom labels.
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // Style and color depend only on whether matchStatus is Playing. Every other
                // status, including a null one, gets the default style and the primary text color.
                Text(
                    text = matchSummary.getScoreBarScoreText(
                        stringResource(R.string.pst),
                        stringResource(R.string.cnc),
                        stringResource(R.string.sus),
                        stringResource(R.string.awr),
                    ),
                    textAlign = TextAlign.Center,
                    style = if(matchSummary.matchStatus == MatchStatus.Playing) liveMatchScoreStyle else MatchScoreDefaultStyle,
                    color = if(matchSummary.matchStatus == MatchStatus.Playing) Red else MaterialTheme.colors.primaryText()
                )
            }

            // The nine strings are passed by position. They start with FT before HT, the reverse
            // of the top text, so reordering them changes what the helper picks for each case.
            Text(
                text = matchSummary.getScoreBarBottomText(
                    stringResource(R.string.ft),
                    stringResource(R.string.ht),
                    stringResource(R.string.et),
                    stringResource(R.string.pst),
                    stringResource(R.string.sus),
                    stringResource(R.string.cnc),
                    stringResource(R.string.penalty),
                    stringResource(R.string.penalty_shootout),
                    stringResource(R.string.awr),
                ),
                style =  if(matchSummary.matchStatus == MatchStatus.Playing) liveMatchBottomBarStyle else matchScoreBottomDefaultStyle,
                modifier = modifier
                    .align(Alignment.BottomCenter)
                    .padding(top = XSpace),
                color = if(matchSummary.matchStatus == MatchStatus.Playing) Red else MaterialTheme.colors.primaryText()
            )
        }

        // Index 1 is the right column. It uses the same fallbacks as the left one.
        TeamInfo(
            modifier = modifier
                .weight(1f)
                .height(104.dp),
            id = matchSummary.teams!![1].id!!,
            logo = matchSummary.teams!![1].logo ?: "",
            name = matchSummary.teams!![1].displayName ?: matchSummary.teams!![1].name ?: "",
            lastSix = matchSummary.teams!![1].lastSix ?: "",
            listener = listener
        )


    }

}

/**
 * Stacks the logo, a fixed-height name and a row of result dots. Only the logo reacts to taps.
 */
@Composable
fun TeamInfo(
    modifier: Modifier = Modifier,
    id: String,
    logo: String,
    name: String,
    lastSix: String,
    listener: Listener,
) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Coil loads the logo from the given model asynchronously. A null indication removes the
        // ripple. remember keeps the same interaction source across recompositions.
        Image(
            painter = rememberAsyncImagePainter(model = logo, contentScale = ContentScale.FillWidth),
            contentDescription = null,
            modifier = Modifier
                .size(35.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    listener.onClickTeam(id, name)
                }
        )
        Spacer(modifier = Modifier.height(XSpace))
        // A fixed 40dp box with at most two lines keeps both teams' dot rows at the same height,
        // whatever the name length.
        Box(
            modifier = Modifier
                .height(40.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = name,
                maxLines = 2,
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2
            )
        }
        Spacer(modifier = Modifier.height(XSpace))
        // Five dots at 12dp each take 60dp, so they fit inside the 75dp width.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .width(75.dp)
                .height(13.dp)
        ) {
            // Only the five most recent results get a dot.
            val last5 = lastSix.takeLast(5)
            // For example, lastSix "WLDWWL" becomes "LDWWL", which draws lost, draw, win, win,
            // lost from left to right. A string shorter than five characters draws one dot per
            // character.
            last5.forEach { e ->
                LastMatchDot(matchStatus = e)
            }

        }

    }
}

@Composable
fun LastMatchDot(
    matchStatus: Char
) {
    // Only uppercase W, L and D map to a drawable. Any other character yields null.
    val icon = when (matchStatus) {
        'W' -> R.drawable.icon_is_win
        'L' -> R.drawable.icon_is_lost
        'D' -> R.drawable.icon_is_equal
        else -> null
    }

    // An unmapped character draws nothing, so the centered row simply shows fewer dots.
    // Color.Unspecified keeps the drawable's own colors instead of tinting them.
    icon?.let {
        Icon(
            painter = painterResource(
                id = it
            ),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
                .padding(horizontal = 1.dp), tint = Color.Unspecified
        )
    }


}
