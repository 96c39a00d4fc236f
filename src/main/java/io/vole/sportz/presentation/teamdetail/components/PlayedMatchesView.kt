/*
 * Shows a played-matches title followed by a horizontally scrolling row with one LastMatchItem per
 * match, in list order. Each item takes contestant index 0 as the home side and index 1 as the
 * away side, and gets its winner by comparing full-time scores. Clicks pass straight through to
 * onClick with whatever string the item reports.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.domain.model.PlayedMatch
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.LastMatchItem
import io.vole.sportz.ui.theme.itemTitle
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun PlayedMatchesView(
    teamId: String,
    matches: List<PlayedMatch>,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {
    // The fixed 30dp height followed by wrapContentHeight centres the title text vertically inside
    // that 30dp box.
    Text(
        text = stringResource(id = R.string.played_matches),
        modifier = modifier
            .padding(start = XXSpace)
            .height(30.dp)
            .wrapContentHeight(),
        color = MaterialTheme.colors.primaryText(),
        style = itemTitle,
    )

    // Horizontal scrolling lets any number of matches fit; an empty list leaves only the leading
    // spacer.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Together with the spacer after each item, this puts an XSpace gap before, between and
        // after all items.
        Spacer(modifier = modifier.width(XSpace))

        // Every match needs at least two contestant entries, or the indexing below throws.
        matches.forEach { match ->
            LastMatchItem(
                matchId = match.optaId,
                teamId = teamId,
                winnerTeamId = getWinnerTeamId(match),
                homeTeamId = match.contestant[0].optaId,
                homeTeamLogoUrl = match.contestant[0].logo,
                homeTeamScore = match.totalScore.ft.home,
                awayTeamLogoUrl = match.contestant[1].logo,
                awayTeamScore = match.totalScore.ft.away,
                onClick = { onClick(it) }
            )

            Spacer(modifier = modifier.width(XSpace))
        }
    }
}

// Returns null when the match ended in a draw.
private fun getWinnerTeamId(playedMatch: PlayedMatch): String? {
    // For example, a full-time score of 2–1 picks contestant[0], and 0–3 picks contestant[1].
    val winnerTeamId = if (playedMatch.totalScore.ft.home > playedMatch.totalScore.ft.away) {
        playedMatch.contestant[0].optaId
    } else if (playedMatch.totalScore.ft.home < playedMatch.totalScore.ft.away) {
        playedMatch.contestant[1].optaId
    } else {
        null
    }

    return winnerTeamId
}
