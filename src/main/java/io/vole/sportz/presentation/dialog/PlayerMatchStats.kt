/*
 * Builds the content of a bottom sheet about one player's stats in a match. It has a header with
 * the team logo, the player's name and position and a close icon, then a "player" label, then a
 * striped table of stat names and values. Nothing is drawn when there are no stats. Tapping the
 * name passes playerId to onClick. The close icon hides sheetState in the caller's coroutine scope
 * and then calls onClickClear. Each table row is drawn by the private StatItem, which puts the
 * name at the left and the value at the right.
 */
package io.vole.sportz.presentation.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import io.vole.sportz.R
import io.vole.sportz.domain.model.playerMatchStat.PlayerMatchStatItem
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.extension.secondaryItemsText
import io.vole.sportz.extension.subtitleText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.commentUserNameStyle
import io.vole.sportz.ui.theme.scoreWin
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.teamSquadTextStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The stats list can hold null entries and entries with a null or empty displayName. None of these
 * produce a table row.
 */
@Composable
fun PlayerMatchStats(
    stats: List<PlayerMatchStatItem?>?,
    playerName: String?,
    playerId: String,
    position: String?,
    teamLogo: String?,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    coroutine: CoroutineScope,
    onClick: (String) -> Unit,
    onClickClear: () -> Unit
) {
    // With no stats the sheet gets no content at all, not even the header with the close icon.
    if (stats.isNullOrEmpty()) return

    // Clip and background come after verticalScroll, so the rounded top corners and the background
    // scroll together with the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .clip(RoundedCornerShape(topStart = XXSpace, topEnd = XXSpace))
            .background(MaterialTheme.colors.secondaryBg()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the player block at the left edge and the close icon at the right
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Space12, vertical = Space12),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo and its trailing spacer are added together, so a missing or empty URL
                // leaves no gap before the name.
                teamLogo?.takeIf { it.isNotEmpty() }?.let { url ->
                    Image(
                        painter = rememberAsyncImagePainter(url),
                        contentDescription = null,
                        modifier = Modifier.size(35.dp)
                    )
                    Spacer(modifier = Modifier.width(XSpace))
                }
                // The source is remembered so it survives recomposition. Together with indication
                // = null, tapping the name area shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Column(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            // Only the name and position column reacts to taps. The logo and the
                            // empty space in the header do not.
                            onClick(playerId)
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // "-" stands in for a missing name so the header keeps its height.
                    Text(
                        text = playerName ?: "-",
                        color = MaterialTheme.colors.primaryText(),
                        style = scoreWin,
                    )
                    // The position sits under the name in the secondary item colour, and it also
                    // falls back to "-" when missing.
                    Text(
                        text = position ?: "-",
                        modifier = Modifier,
                        color = MaterialTheme.colors.secondaryItemsText(),
                        style = teamSquadTextStyle
                    )
                }
            }
            // The empty content description gives the close icon no spoken label. Its 24 dp size
            // is also its whole tap area.
            Icon(
                painter = painterResource(R.drawable.icon_simple_close),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // hide() suspends until the sheet animation ends, so it needs a coroutine.
                        // onClickClear therefore runs only after the sheet is fully closed.
                        coroutine.launch {
                            sheetState.hide()
                            onClickClear()
                        }
                    },
                tint = MaterialTheme.colors.primaryText(),
            )
        }
        // This row holds only the "player" label, and the Space padding below it separates the
        // label from the table.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = Space)
                .padding(horizontal = Space12),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.player),
                color = MaterialTheme.colors.primaryText(),
                style = commentUserNameStyle,
            )
        }
        // Padding comes before clip and background, so the rounded, coloured table box starts
        // inside an XSpace inset from the sheet edges.
        Column(
            modifier = Modifier
                .padding(horizontal = XSpace)
                .clip(RoundedCornerShape(XSpace))
                .background(MaterialTheme.colors.componentBg())
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // itemIndex counts skipped entries too. The stripe colour follows the position in the
            // full list, so two visible rows can share a colour when a nameless entry between them
            // is skipped.
            stats.forEachIndexed { itemIndex, item ->
                if (!item?.displayName.isNullOrEmpty()) {
                    // The !! relies on the isNullOrEmpty check just above it. When displayValue is
                    // null the raw value is shown through toString, so a value of 3 reads "3".
                    StatItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(
                                if (itemIndex.isEven()) MaterialTheme.colors.firstItemBg() else MaterialTheme.colors.secondItemBg()
                            ),
                        statName = item?.displayName!!,
                        valueText = item.displayValue ?: item.value.toString()
                    )
                }
            }
        }
        // A 50 dp spacer ends the scrolling column, leaving empty room under the table.
        Spacer(modifier = Modifier.height(50.dp))
    }
}


/**
 * Lays out one table row. Its size and stripe background come from the caller's modifier, and it
 * adds its own inner spacing.
 */
@Composable
private fun StatItem(
    modifier: Modifier,
    statName: String,
    valueText: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // XSpace at the left and Space12 at the right keep the texts off the row's edges.
        Spacer(modifier = Modifier.width(XSpace))
        // The name and the value share bottomBarItemDefaultStyle and differ only in colour:
        // subtitle for the name, primary for the value.
        Text(
            text = statName,
            color = MaterialTheme.colors.subtitleText(),
            style = bottomBarItemDefaultStyle,
        )
        // The weighted spacer takes all free width, pushing the value to the right edge whatever
        // the name length.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = valueText,
            color = MaterialTheme.colors.primaryText(),
            style = bottomBarItemDefaultStyle,
        )
        Spacer(modifier = Modifier.width(Space12))
    }
}
