/*
 * Renders one position group of a squad as a header row of column titles (name, age, goal,
 * assist), followed by a rounded gray card that lists the group's players. The card starts
 * collapsed at four players; the arrow icon at its bottom flips a remembered flag that shows every
 * player and turns the arrow upward. Tapping a player row sends that player's id to onClick. Rows
 * are separated by a private one-dp Divider, drawn according to the same flag that limits the
 * list.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.SquadPlayer
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.ItemBgGray2
import io.vole.sportz.ui.theme.ItemBgLightGray
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

/**
 * The caller's modifier is applied to the card, and is also reused on the photo, spacers, name
 * text, dividers and arrow, so anything added to it reaches those inner elements as well. The
 * header row is built from a fresh Modifier instead.
 */
@Composable
fun PlayerGroupView(
    positionName: String,
    players: ArrayList<SquadPlayer>,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {

    // Held with remember, so the group starts collapsed again whenever it leaves and re-enters
    // composition.
    var isExpanded by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier.height(30.dp).padding(horizontal = XXSpace),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the position name all the width left after the three fixed 40dp title
        // cells. Those cells line up with the 40dp cells in each player row.
        Text(
            text = positionName,
            modifier = Modifier.weight(1f).padding(start = 5.dp),
            style = bottomBarItemDefaultStyle
        )

        Text(
            text = stringResource(R.string.age),
            modifier = Modifier.width(40.dp),
            style = bottomBarItemDefaultStyle,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.goal),
            modifier = Modifier.width(40.dp),
            style = bottomBarItemDefaultStyle,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.assist),
            modifier = Modifier.width(40.dp),
            style = bottomBarItemDefaultStyle,
            textAlign = TextAlign.Center
        )
    }

    Column(
        modifier = modifier
            .padding(horizontal = XXSpace)
            .fillMaxWidth().wrapContentHeight().clip(RoundedCornerShape(10.dp)).background(ItemBgGray2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // take(4) shows at most four rows while collapsed. A list shorter than that is shown
        // whole. For example, six players give four rows collapsed and six expanded.
        players.take(if (isExpanded) players.size else 4).forEachIndexed { index, player ->
            val source = remember { MutableInteractionSource() }

            // Passing indication = null makes the row clickable without a ripple. Each row
            // remembers its own interaction source.
            Row(
                modifier = Modifier.height(50.dp).clickable(
                    interactionSource = source,
                    indication = null
                ) {
                    onClick(player.playerId)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // This weighted inner row holds the photo, number and name. It mirrors the
                // header's weighted position-name cell, so the age column stays aligned.
                Row(
                    modifier = Modifier.padding(start = XXSpace).weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {


                    // Coil loads the photo asynchronously from playerPhoto. Color.Unspecified
                    // keeps the image's own colors instead of Icon's default tint.
                    Icon(
                        painter = rememberAsyncImagePainter(player.playerPhoto),
                        contentDescription = null,
                        modifier = modifier.size(25.dp),
                        tint = Color.Unspecified
                    )

                    Spacer(
                        modifier = modifier.width(Space)
                    )

                    // A null shirt number leaves the cell blank, but its 20dp width remains so the
                    // names stay aligned across rows.
                    Text(
                        text = if (player.shirtNumber != null) "${player.shirtNumber}" else "",
                        modifier = Modifier.width(20.dp),
                        style = bottomBarItemDefaultStyle,
                        textAlign = TextAlign.Center
                    )

                    Spacer(
                        modifier = modifier.width(Space)
                    )

                    // A single line with an ellipsis keeps long names inside the weighted space
                    // rather than pushing the age column aside.
                    Text(
                        text = player.firstName + " " + player.lastName,
                        modifier = modifier.padding(end = 6.dp),
                        style = bottomBarItemDefaultStyle,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                }

                // Age comes from Utils.getAge. The cell is blank when birthDate is null or getAge
                // returns null.
                Text(
                    text = if (player.birthDate != null && Utils.getAge(player.birthDate) != null) "${
                        Utils.getAge(
                            player.birthDate
                        )
                    }" else "",
                    modifier = Modifier.width(40.dp),
                    style = bottomBarItemDefaultStyle,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = "",
                    modifier = Modifier.width(40.dp),
                    style = bottomBarItemDefaultStyle,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = "",
                    modifier = Modifier.width(40.dp),
                    style = bottomBarItemDefaultStyle,
                    textAlign = TextAlign.Center
                )

            }

            // When expanded, a divider follows every row except the last. When collapsed, it is
            // skipped only after index 3, the fourth row. With six players collapsed, dividers
            // follow rows 0, 1 and 2. With three players, index 3 is never reached, so a divider
            // also follows the last row.
            if (isExpanded) {
                if (index != players.size - 1) {
                    Divider(modifier)
                }
            } else {
                if (index != 3) {
                    Divider(modifier)
                }
            }
        }
        // Spacer separating the last player row from the expand arrow.
        Spacer(modifier = modifier.height(XXSpace))

        // The arrow points up while expanded and down while collapsed, matching the action a tap
        // will take.
        val painter = painterResource(
            if (isExpanded) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down
        )

        val source = remember { MutableInteractionSource() }

        Icon(
            painter = painter,
            contentDescription = null,
            modifier = modifier
                .height(25.dp)
                .width(100.dp)
                .padding(8.dp)
                .clickable(interactionSource = source, indication = null) {
                    // Flipping the state recomposes the card: take() then picks the new row count,
                    // and the divider rule and arrow follow it.
                    isExpanded = !isExpanded
                }
        )

        Spacer(
            modifier = modifier.height(XSpace)
        )


    }

}

/**
 * Draws a one-dp, full-width light gray strip. It builds on the modifier it is given, so it
 * inherits the caller's settings.
 */
@Composable
private fun Divider(modifier: Modifier) {
    Box(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(ItemBgLightGray)
    )
}
