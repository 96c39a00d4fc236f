/*
 * Renders one 40dp-tall row of a league standings table: a rank badge, a movement arrow, the
 * team's short name and six fixed-width columns for played, won, drawn, lost, goal difference and
 * points. The caller's isHome and isAway flags pick a red or blue fading background and a stronger
 * name style. A tap anywhere on the row calls onClickTeam with the contestant id and short name.
 * All values come straight from RankItem2 and the caller's arguments, with no state kept between
 * calls.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import io.vole.sportz.ui.theme.standingOtherStatisticsStyle
import io.vole.sportz.ui.theme.standingOtherTeamStyle

/**
 * The badge shows index, not item.rank, so the caller decides the number. When set, indexColor
 * must be a string that android.graphics.Color.parseColor accepts, such as "#FF0000", or
 * parseColor throws IllegalArgumentException.
 */
@Composable
fun StandingTeamItem2(
    modifier: Modifier,
    index: Int,
    item: RankItem2,
    isHome: Boolean = false,
    isAway: Boolean = false,
    isDetailPageStyle: Boolean = false,
    indexColor: String? = null,
    onClickTeam: (id: String, teamName: String) -> Unit
) {
    // This opacity applies only to the gradient backgrounds, so red or blue fades at half strength
    // into transparent across the row.
    val alpha = 0.5f

    Row(
        modifier = when {
            // Branch order decides the style. With isDetailPageStyle true, a home row skips this
            // branch and falls through, so it gets the blue branch if isAway is also set, or no
            // background otherwise. With both flags set and no detail style, red wins.
            isHome && !isDetailPageStyle -> {
                modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.horizontalGradient(listOf(Red, Color.Transparent)),
                        alpha = alpha
                    )
                    .padding(horizontal = 10.dp)
            }

            isAway -> {
                modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.horizontalGradient(listOf(Blue, Color.Transparent)),
                        alpha = alpha
                    )
                    .padding(horizontal = 10.dp)
            }

            else -> {
                // Other rows get no background, so whatever sits behind the row shows through.
                modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
            }
        }.clickable(
            interactionSource = remember {
                // Remembering the source keeps the same instance across recompositions. Together
                // with the null indication, the row stays clickable but shows no ripple or press
                // feedback.
                MutableInteractionSource()
            },
            indication = null,
            onClick = { onClickTeam(item.contestantId, item.contestantShortName) }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle icon and the number share this 25dp box, so the number sits centred on a disc
        // tinted with indexColor. Without indexColor, only the number is drawn.
        Box(modifier = Modifier.size(25.dp)) {
            if (indexColor != null) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_circle_white),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    tint = Color(android.graphics.Color.parseColor(indexColor))
                )
            }

            Text(
                text = index.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                style = standingHomeTeamStyle
            )
        }

        // This compares raw rank numbers. For example, lastRank 5 with rank 3 gives icon_is_up,
        // equal values give icon_is_draw, and lastRank 3 with rank 5 gives icon_is_down.
        Icon(
            painter = painterResource(
                id = if (item.lastRank > item.rank) R.drawable.icon_is_up else {
                    // Only the draw icon is tinted with the primary text colour. Color.Unspecified
                    // leaves the up and down icons in their drawable's own colours.
                    if (item.lastRank == item.rank) R.drawable.icon_is_draw
                    else R.drawable.icon_is_down
                }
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

        // weight(1f) gives the name all width left over after the fixed columns, and Clip on one
        // line cuts long names off without an ellipsis.
        Text(
            text = item.contestantShortName,
            modifier = Modifier.weight(1f),
            color = if (isHome || isAway) MaterialTheme.colors.primaryText() else MaterialTheme.colors.secondaryText(),
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = if (isHome || isAway) standingHomeTeamStyle else standingOtherTeamStyle
        )

        // Each stat column has the same fixed 25dp width and centred text, so values line up
        // vertically across rows built by this composable.
        Text(
            text = item.matchesPlayed.toString(),
            modifier = Modifier.width(25.dp),
            color = MaterialTheme.colors.secondaryText(),
            textAlign = TextAlign.Center,
            style = standingOtherStatisticsStyle
        )

        Text(
            text = item.matchesWon.toString(),
            modifier = Modifier.width(25.dp),
            color = MaterialTheme.colors.secondaryText(),
            textAlign = TextAlign.Center,
            style = standingOtherStatisticsStyle
        )

        Text(
            text = item.matchesDrawn.toString(),
            modifier = Modifier.width(25.dp),
            color = MaterialTheme.colors.secondaryText(),
            textAlign = TextAlign.Center,
            style = standingOtherStatisticsStyle
        )

        Text(
            text = item.matchesLost.toString(),
            modifier = Modifier.width(25.dp),
            color = MaterialTheme.colors.secondaryText(),
            textAlign = TextAlign.Center,
            style = standingOtherStatisticsStyle
        )

        // Goal difference is already a nullable string and is shown unformatted. When it is null,
        // the cell stays 25dp wide but is blank.
        Text(
            text = item.goalDifference ?: "",
            modifier = Modifier.width(25.dp),
            color = MaterialTheme.colors.secondaryText(),
            textAlign = TextAlign.Center,
            style = standingOtherStatisticsStyle
        )

        // Points is the only stat in primary colour and h3 type, which sets it apart from the
        // secondary-coloured columns before it.
        Text(
            text = item.points.toString(),
            modifier = Modifier.width(25.dp),
            color = MaterialTheme.colors.primaryText(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )
    }
}
