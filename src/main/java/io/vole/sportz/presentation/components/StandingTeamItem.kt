/*
 * Draws one row of a league standings table for a team: a position badge, a rank-movement arrow,
 * the team name, seven stat columns and points. Flags pick the row's background gradient and text
 * colours, and `indexColor` decides whether the position number sits on a tinted circle. Tapping
 * the row passes the item's `contestantId` to `onClickTeam`.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.domain.model.RankItem2
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.ui.theme.Blue
import io.vole.sportz.ui.theme.Red
import io.vole.sportz.ui.theme.standingHomeTeamStyle
import io.vole.sportz.ui.theme.standingOtherTeamStyle
import io.vole.sportz.ui.theme.White

/**
 * The caller's `modifier` is the base that the background and click handling are added to. When
 * `indexColor` is not null, it must be a string that `android.graphics.Color.parseColor` accepts,
 * such as "#RRGGBB".
 */
@Composable
fun StandingTeamItem(
    modifier: Modifier,
    index: Int,
    item: RankItem2,
    isHome: Boolean = false,
    isAway: Boolean = false,
    isDetailPageStyle: Boolean = false,
    indexColor: String? = null,
    dividerColor: Color,
    onClickTeam: (contestantId: String) -> Unit,
) {
    // The home check comes first, so a row with both flags set gets the blue gradient unless
    // `isDetailPageStyle` is set. The detail style turns off only the home gradient; the away
    // gradient still applies. Each gradient fades from the team colour to transparent from left to
    // right at half alpha.
    val backgroundModifier = if (isHome && !isDetailPageStyle) {
        modifier.background(
            brush = Brush.horizontalGradient(
                listOf(
                    Blue,
                    Color.Transparent
                )
            ),
            alpha = 0.5f
        )
    } else if (isAway) {
        modifier.background(
            brush = Brush.horizontalGradient(
                listOf(
                    Red,
                    Color.Transparent
                )
            ),
            alpha = 0.5f
        )
    } else {
        modifier
    }
    // A null `live` counts as not live, which only changes the colour of the points text.
    val isLive = item.live ?: false
    // Passing this remembered source with `indication = null` makes the row clickable with no
    // ripple, and the same source survives recomposition.
    val source = remember { MutableInteractionSource() }
    // The click lambda is remembered with `onClickTeam` and `item` as keys, so it is rebuilt only
    // when one of them changes and always reports the current item's `contestantId`.
    Row(
        modifier = backgroundModifier
            .clickable(interactionSource = source, indication = null, onClick = remember(onClickTeam, item) {
                { onClickTeam(item.contestantId) }
            }),
        verticalAlignment = Alignment.CenterVertically) {
        // The fixed 25dp box stacks the position number over an optional circle. With
        // `indexColor`, the circle takes that tint and the number turns white; without it, there
        // is no circle and the number uses the theme text colour.
        Box(modifier = Modifier.size(25.dp)) {
            if (indexColor != null) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_circle_white),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = Color(
                        android.graphics.Color.parseColor(
                            indexColor
                        )
                    )
                )
            }
            Text(
                text = index.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = if (indexColor != null) White else MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                style = standingHomeTeamStyle
            )
        }

        // The up icon shows when the team climbed to a smaller rank (lastRank 5, rank 3 gives up),
        // and down when it fell. Only the unchanged icon takes the theme tint; the other two keep
        // their drawable colours through Color.Unspecified.
        Icon(
            painter = painterResource(
                if (item.lastRank > item.rank) R.drawable.icon_is_up
                else if (item.lastRank == item.rank) R.drawable.icon_is_draw
                else R.drawable.icon_is_down
            ),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(
                    start = 3.dp,
                    end = 5.dp
                ),
            tint = if (item.lastRank == item.rank) MaterialTheme.colors.primaryText() else Color.Unspecified
        )
        // The name falls back from short name to club name to full name. `weight(1f)` gives it
        // whatever width the fixed 25dp columns leave, and long names are clipped on one line
        // instead of wrapping.
        Text(
            text = item.contestantShortName
                ?: item.contestantClubName ?: item.contestantName,
            modifier = Modifier.weight(1f),
            color = if (isHome || isAway) MaterialTheme.colors.primaryText() else MaterialTheme.colors.secondaryText(),
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = standingOtherTeamStyle
        )
        // The seven values appear in a fixed column order: played, won, drawn, lost, for, against,
        // difference. Goal difference prefers `goaldifference`, then `goalDifference`, and shows
        // "0" only when both are null.
        listOf(
            item.matchesPlayed,
            item.matchesWon,
            item.matchesDrawn,
            item.matchesLost,
            item.goalsFor,
            item.goalsAgainst,
            item.goaldifference ?: item.goalDifference ?: "0"
        ).forEach { otherStat ->
            Text(
                text = "$otherStat",
                modifier = Modifier.width(25.dp),
                color = MaterialTheme.colors.secondaryText(),
                textAlign = TextAlign.Center,
                style = standingOtherTeamStyle
            )
        }
        // Points turn red while the match is live; otherwise they use the secondary colour like
        // the other stats.
        Text(
            text = item.points.toString(),
            modifier = Modifier.width(25.dp),
            color = if (isLive) Red else MaterialTheme.colors.secondaryText(),
            textAlign = TextAlign.Center,
            style = standingHomeTeamStyle
        )
    }
}
