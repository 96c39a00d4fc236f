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

// The layout of a 3-4-1-2 formation pitch: the player slots placed in a background box,
// rows and weighted cells.
// Declared elsewhere in this file:
// private fun PlayerItem(modifier: Modifier, screenWidth: Int, player: Player?, colour1: String, colour2: String?, highlighted: Boolean, onClick: (String) -> Unit)
// fun SetBackground(hasAd: Boolean, adFrameColor: String?)
@Composable
fun Get3412(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // remember has no key, so the width is read once and kept for as long as this call stays in
    // the composition.
    val screenWidth = remember { configuration.screenWidthDp }
    // Integer division truncates. At 390dp wide the pitch is 494dp tall; at 411dp it is 520dp (411
    // × 494 / 390 = 520.6).
    val pitchHeightDp = remember { (screenWidth * 494) / 390 }

    val sideMargin = 0.1
    val playerMargin = 0.03

    // Every margin is a fraction of the screen width in dp. At 390dp: buttonMargin 11.7, second
    // row 7.8, third row 93.6, fourth row 105.3, goalie 15.6.
    val buttonMargin = playerMargin * screenWidth
    val secondRowButtonMiddleMargin = 0.02 * screenWidth
    val fourthRowButtonMiddleMargin = 0.27 * screenWidth
    val thirdRowButtonMiddleMargin = 0.24 * screenWidth
    val goalieRowButtonMiddleMargin = 0.04 * screenWidth

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pitchHeightDp.dp)
            .padding(vertical = XXSpace)
    ) {
        // Box children draw in order, so the background must come first to sit under the players.
        SetBackground(hasAd, adFrameColor)

        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    start = (sideMargin * screenWidth).dp,
                    top = buttonMargin.dp,
                    end = (sideMargin * screenWidth).dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The first player with a matching formationPlace fills the slot; if none match,
            // PlayerItem gets null. Null kit colours fall back to white and black.
            PlayerItem(
                Modifier.padding(end = buttonMargin.dp),
                screenWidth,
                players.firstOrNull { it.formationPlace == "11" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                onClick = onClick
            )
            PlayerItem(
                Modifier.padding(start = buttonMargin.dp),
                screenWidth,
                players.firstOrNull { it.formationPlace == "10" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }
        // Place 9 sits centred below the two forwards. Its top offset is 24% of the width, while
        // the forward row's offset is 3%.
        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = thirdRowButtonMiddleMargin.dp),
            screenWidth, players.firstOrNull { it.formationPlace == "9" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Places 3, 8, 7 and 2 run left to right across the middle. The bottom padding lifts the
        // row slightly above centre.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = (0.025 * screenWidth).dp)
                .padding(bottom = secondRowButtonMiddleMargin.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights (4/4 = 1) give each of the four cells a quarter of the row's width.
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "3" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "8" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "7" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "2" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Places 4, 5 and 6 are anchored to the bottom and raised 27% of the width, above the
        // goalkeeper.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = (sideMargin * screenWidth).dp,
                    end = (sideMargin * screenWidth).dp,
                    bottom = fourthRowButtonMiddleMargin.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "4" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "5" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {

                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "6" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // The goalkeeper passes null for colour2 and true for highlighted. Unlike the outfield
        // calls, it passes its arguments by position.
        PlayerItem(
            Modifier.align(Alignment.BottomCenter).padding(bottom=goalieRowButtonMiddleMargin.dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "1" },
            kit.colour1 ?: "#FFFFFF",
            null,
            true,
            onClick
        )
    }

}
