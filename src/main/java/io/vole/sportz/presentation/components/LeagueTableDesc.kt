/*
 * Draws the single header row of a league standings table from a list of label and size pairs,
 * each shown as one Text in a Row. A Float size takes leftover width through a weight and is
 * left-aligned, while a Dp size gives a fixed, centered column.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.vole.sportz.R

/**
 * The caller's modifier sizes and places the Row only, and textColor tints every label. The column
 * order here has to match the rows drawn beneath it.
 */
@Composable
fun LeagueTableDesc(modifier: Modifier, textColor: Color) {
    // Modifier.weight works only inside this Row's scope. On a 360dp row, the fixed columns take
    // 25 + 20 + 8 × 25 = 245dp, so the team column gets the remaining 115dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A Float means a row weight, a Dp means a fixed column width
        listOf(
            "#" to 25.dp,
            " " to 20.dp,
            stringResource(R.string.teams) to 1f,
            stringResource(R.string.header_plays) to 25.dp,
            stringResource(R.string.header_wins) to 25.dp,
            stringResource(R.string.header_draws) to 25.dp,
            stringResource(R.string.header_losts) to 25.dp,
            stringResource(R.string.header_goals_for) to 25.dp,
            stringResource(R.string.header_goals_against) to 25.dp,
            stringResource(R.string.header_goal_difference) to 25.dp,
            stringResource(R.string.header_points) to 25.dp
        )
            .forEach { (text, weight) ->
                Text(
                    modifier = weight.let { if (it is Float) Modifier.weight(weight = it) else Modifier.width(it as Dp) },
                    text = text,
                    style = MaterialTheme.typography.h2,
                    textAlign = if (weight is Float) TextAlign.Start else TextAlign.Center,
                    color = textColor
                )
            }
    }
}
