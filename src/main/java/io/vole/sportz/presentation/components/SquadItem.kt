/*
 * Draws one 30 dp row of a team squad table showing shirt number, player name, age, goals and
 * assists from left to right. The caller passes the row index, which chooses between two theme
 * background colours, and the fixed column widths keep cells aligned from row to row.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.SquadPlayer
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.teamSquadSubTextStyle
import io.vole.sportz.ui.theme.teamSquadTextStyle

// Rows alternate their background colour by index.
@Composable
fun SquadItem(modifier: Modifier, index: Int, item: SquadPlayer) = Row(
    modifier
        .fillMaxWidth()
        .height(30.dp)
        .background(if (index.isEven()) MaterialTheme.colors.secondItemBg() else MaterialTheme.colors.firstItemBg()),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    Spacer(modifier = modifier.width(XSpace))
    // A missing shirt number leaves this 25 dp centred cell blank rather than hiding it, so the
    // name column still starts at the same offset.
    Text(
        text = item.shirtNumber?.toString() ?: "",
        modifier = modifier.width(25.dp),
        color = MaterialTheme.colors.primaryText(),
        textAlign = TextAlign.Center,
        style = teamSquadTextStyle
    )
    Spacer(modifier = modifier.width(Space))
    // Weight 1f gives the name all width left after the fixed cells (25 + 30 + 30 + 40 dp plus
    // spacers); long names are cut to one line with an ellipsis.
    Text(
        text = item.matchName ?: "",
        modifier = modifier.weight(1f),
        color = MaterialTheme.colors.primaryText(),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = teamSquadTextStyle
    )

    // With no birth date the age cell is empty; otherwise the text comes from Utils.getAge.
    val dob = if (item.birthDate != null) Utils.getAge(item.birthDate) else ""

    // The elvis fallback also turns a null result from getAge into an empty cell.
    Text(
        text = dob ?: "",
        modifier = modifier.width(30.dp),
        color = MaterialTheme.colors.primaryText(),
        textAlign = TextAlign.Center,
        style = teamSquadSubTextStyle
    )
    Text(
        text = item.goals.toString(),
        modifier = modifier.width(30.dp),
        color = MaterialTheme.colors.primaryText(),
        textAlign = TextAlign.Center,
        style = teamSquadSubTextStyle
    )
    // The assists column is 40 dp, wider than the 30 dp goals and age cells.
    Text(
        text = item.goalAssist.toString(),
        modifier = modifier.width(40.dp),
        color = MaterialTheme.colors.primaryText(),
        textAlign = TextAlign.Center,
        style = teamSquadSubTextStyle
    )
    // Trailing gap keeps the assists cell off the row's end edge.
    Spacer(modifier = modifier.width(XXSpace))
}
