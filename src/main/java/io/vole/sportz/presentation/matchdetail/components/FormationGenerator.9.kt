package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.Kit
import io.vole.sportz.domain.model.Player
import io.vole.sportz.ui.theme.XXSpace

// Places the players of a 4-3-2-1 formation on the pitch.
@Composable
fun Get4321(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The width is read once when this composable enters the composition. A later configuration
    // change that keeps it in the composition keeps the old width and height.
    val screenWidthDp = remember { configuration.screenWidthDp }
    // Pitch height keeps a 494:390 ratio to the screen width.
    val height = remember { screenWidthDp * 494 / 390 }
    // Every offset below is a fraction of the screen width, not of this box's height. The vertical
    // XXSpace padding therefore shifts content without rescaling it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace)
    ) {
        // Box draws its children in order, so the background must come first to sit under the
        // players.
        SetBackground(hasAd, adFrameColor)

        // find returns the first player with this place, or null if none has it. PlayerItem then
        // receives null. If two players share a place, only the first is shown.
        val forward1 = players.find { it.formationPlace == "9" }
        // White and black are the fallback kit colours when the kit leaves them unset.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidthDp * 0.05f).dp),
            screenWidthDp = screenWidthDp,
            player = forward1,
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Each side is inset by 0.22 of the width (85.8dp at 390dp), which pulls places 11 and 10
        // toward the centre.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    start = (screenWidthDp * 0.22f).dp,
                    top = (screenWidthDp * 0.27f).dp,
                    end = (screenWidthDp * 0.22f).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights split the row evenly, so each slot's centre depends only on the row's
            // padding and the slot count.
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "11" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidthDp = screenWidthDp,
                    player = player,
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "10" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidthDp = screenWidthDp,
                    player = player,
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // The middle line is centred vertically in the box and shows places 7, 4 and 8 from left
        // to right.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = (0.13 * screenWidthDp).toFloat().dp,
                    end = (0.13 * screenWidthDp).toFloat().dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "7" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidthDp = screenWidthDp,
                    player = player,
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "4" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidthDp = screenWidthDp,
                    player = player,
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "8" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidthDp = screenWidthDp,
                    player = player,
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // The back line is anchored at the bottom and lifted by 0.27 of the width (105.3dp at
        // 390dp). It clears the goalkeeper and shows places 3, 6, 5 and 2 from left to right.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (0.025 * screenWidthDp).toFloat().dp)
                .padding(bottom = (0.27 * screenWidthDp).toFloat().dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "3" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidthDp = screenWidthDp,
                    player = player,
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "6" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidthDp = screenWidthDp,
                    player = player,
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "5" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidthDp = screenWidthDp,
                    player = player,
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "2" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidthDp = screenWidthDp,
                    player = player,
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // The goalkeeper gets no second colour and is flagged, so PlayerItem can style it apart
        // from outfield players.
        val goalkeeper = players.find { it.formationPlace == "1" }
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (0.04 * screenWidthDp).toFloat().dp),
            screenWidthDp = screenWidthDp,
            player = goalkeeper,
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = null,
            isGoalkeeper = true,
            onClick = onClick
        )
    }
}
