/*
 * Renders a team's squad as up to four stacked sections: goalkeepers, defenders, midfielders and
 * attackers, always in that order. SquadTableView reads each position list from the squad and
 * passes it to PositionGroup with a localized title. PositionGroup draws a spacer, a header row
 * from SquadPositionInfo and a rounded card of SquadItem rows. A tap on any row sends that
 * player's playerId up through the one onClick passed in. The caller's modifier is reused at each
 * level, not only on the outer column.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.domain.model.SquadPlayer
import io.vole.sportz.domain.model.TeamDetailSquad
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.SquadItem
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.TeamSquadSubTitleStyle
import io.vole.sportz.ui.theme.teamSquadTitleStyle
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

/**
 * A null squad makes every list null, so no group draws anything and only the padded, empty column
 * remains.
 */
@Composable
fun SquadTableView(
    squad: TeamDetailSquad?,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit,
) {
    Column(
        modifier
            .padding(horizontal = XSpace)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // The caller's modifier is passed unchanged to every group, so its settings also apply to
        // each group's spacer, header, card and rows.
        PositionGroup(
            modifier = modifier,
            list = squad?.goalkeeper,
            position = stringResource(id = R.string.goalkeepers),
            onClick = onClick
        )
        PositionGroup(
            modifier = modifier,
            list = squad?.defender,
            position = stringResource(id = R.string.defenders),
            onClick = onClick
        )
        PositionGroup(
            modifier = modifier,
            list = squad?.midfielder,
            position = stringResource(id = R.string.midfielders),
            onClick = onClick
        )
        PositionGroup(
            modifier = modifier,
            list = squad?.attacker,
            position = stringResource(id = R.string.attackers),
            onClick = onClick
        )
    }


}

/**
 * Draws nothing when list is null. An empty list still draws the spacer, the header and an empty
 * rounded card.
 */
@Composable
private fun PositionGroup(
    modifier: Modifier,
    list: List<SquadPlayer>?,
    position: String?,
    onClick: (String) -> Unit,
) {
    list?.let { list ->
        Column {
            Spacer(modifier.height(XSpace))
            SquadPositionInfo(modifier = modifier, position = position)
            Column(
                modifier = modifier
                    .clip(RoundedCornerShape(XSpace))
                    .background(MaterialTheme.colors.componentBg())
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Numbering is 1-based and restarts in each group, so the third defender in the
                // list gets index 3.
                list.forEachIndexed { index, player ->
                    val interactionSource =
                        remember { MutableInteractionSource() }
                    // Each row remembers its own interaction source, tied to its position in the
                    // loop. With indication set to null, a click shows no ripple.
                    SquadItem(
                        modifier = modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            onClick(player.playerId)
                        },
                        index = index + 1,
                        player = player,
                    )
                }
            }
        }
    }
}

@Composable
private fun SquadPositionInfo(
    modifier: Modifier,
    position: String?,
) {
    // The header row is 30 dp tall and starts from a fresh Modifier, while the passed modifier
    // goes only to the title text.
    Row(
        modifier = Modifier
            .height(30.dp)
            .padding(start = Space, end = XXSpace),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Through weight(1f) the title takes all the width left after the fixed stat columns. A
        // null position falls back to the player string.
        Text(
            text = position ?: stringResource(id = R.string.player),
            modifier = modifier
                .weight(1f)
                .wrapContentHeight(),
            color = MaterialTheme.colors.primaryText(),
            style = teamSquadTitleStyle,

            )
        // The stat headings for age, goals and assists have fixed widths of 30, 30 and 40 dp, so
        // they keep the same size in every group.
        Text(
            text = stringResource(id = R.string.age),
            modifier = Modifier.width(30.dp),
            color = MaterialTheme.colors.primaryText(),
            textAlign = TextAlign.Center,
            style = TeamSquadSubTitleStyle

        )
        Text(
            text = stringResource(id = R.string.goal),
            modifier = Modifier.width(30.dp),
            color = MaterialTheme.colors.primaryText(),
            textAlign = TextAlign.Center,
            style = TeamSquadSubTitleStyle
        )
        Text(
            text = stringResource(id = R.string.assist),
            modifier = Modifier.width(40.dp),
            color = MaterialTheme.colors.primaryText(),
            textAlign = TextAlign.Center,
            style = TeamSquadSubTitleStyle
        )

    }
}
