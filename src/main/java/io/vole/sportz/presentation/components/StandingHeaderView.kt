/*
 * Draws a single 40dp-tall red header row for a standings table: a rank mark, a spacer, a
 * stretching team label and six fixed-width stat labels. Every label goes through HeaderItem,
 * which picks its sizing from the isWeight flag.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.ui.theme.Red

@Composable
fun StandingHeaderView(modifier: Modifier) {
    // Width left for the team column is the full width minus 210dp: 20dp of side padding, 20dp for
    // the rank, a 20dp spacer and six 25dp stat columns.
    Row(
        modifier = modifier
            .height(40.dp)
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HeaderItem(modifier = Modifier.width(20.dp), text = "#")
        Spacer(modifier = Modifier.width(20.dp))
        // Only this label is weighted, so it takes all width the fixed-size items leave. Without
        // it the stat columns would pack left against the team name.
        HeaderItem(modifier = Modifier, text = stringResource(id = R.string.teams), isWeight = true)
        HeaderItem(modifier = Modifier, text = stringResource(id = R.string.header_plays))
        HeaderItem(modifier = Modifier, text = stringResource(id = R.string.header_wins))
        HeaderItem(modifier = Modifier, text = stringResource(id = R.string.header_draws))
        HeaderItem(modifier = Modifier, text = stringResource(id = R.string.header_losts))
        HeaderItem(modifier = Modifier, text = stringResource(id = R.string.header_goal_difference))
        HeaderItem(modifier = Modifier, text = stringResource(id = R.string.header_points))
    }
}

/**
 * Declared on RowScope so that weight can be used; it can only be called inside a Row.
 */
@Composable
private fun RowScope.HeaderItem(
    modifier: Modifier,
    text: String,
    isWeight: Boolean = false
) {
    // The weighted label keeps the default start alignment. Fixed 25dp labels are centred so short
    // stat headings line up over their columns.
    if (isWeight) {
        Text(
            text = text,
            modifier = modifier
                .weight(1f),
            color = Red,
            style = MaterialTheme.typography.h4
        )
    } else {
        Text(
            text = text,
            modifier = modifier
                .width(25.dp),
            textAlign = TextAlign.Center,
            color = Red, style = MaterialTheme.typography.h4
        )
    }

}
