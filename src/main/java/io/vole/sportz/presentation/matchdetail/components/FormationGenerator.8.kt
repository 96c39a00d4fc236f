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

// Lays out a 4-2-3-1 formation: sizes a pitch box from the screen width and places each player by formation place.
@Composable
fun Get4231(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // remember has no key, so the width is read once and kept for the life of this composition.
    val screenWidth = remember { configuration.screenWidthDp }
    // Integer arithmetic keeps the pitch at a 390:494 width-to-height ratio, truncating any
    // fraction. For example, a width of 360 gives 360 * 494 / 390 = 456 dp.
    val height = remember { (screenWidth * 494) / 390 }

    Box(
        modifier = Modifier.fillMaxWidth().height(height.dp).padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so the background must come first for the players to
        // appear on top of it.
        SetBackground(hasAd, adFrameColor)

        // find returns the first player with a matching place, or null if none has it. Players
        // whose place is not one of the eleven used here are not shown.
        PlayerItem(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = (screenWidth * 0.05f).dp),
            width = screenWidth,
            player = players.find { it.formationPlace == "9" },
            primary = kit.colour1 ?: "#FFFFFF",
            secondary = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // The three equal weights split the row, inset 13% of the width on each side, into three
        // equal slots.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidth * 0.27f).dp)
                .padding(horizontal = (screenWidth * 0.13).toFloat().dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), width = screenWidth, player = players.find { it.formationPlace == "11" }, primary = kit.colour1 ?: "#FFFFFF", secondary = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), width = screenWidth, player = players.find { it.formationPlace == "10" }, primary = kit.colour1 ?: "#FFFFFF", secondary = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), width = screenWidth, player = players.find { it.formationPlace == "7" }, primary = kit.colour1 ?: "#FFFFFF", secondary = kit.colour2 ?: "#000000", onClick = onClick)
            }
        }

        // Both players in this pair are centred, then offset by a quarter of the width. Place "4"
        // is pushed left and "8" right, so at a width of 360 each is 90 dp off centre.
        PlayerItem(
            modifier = Modifier.align(Alignment.Center).padding(end = (screenWidth * 0.25f).dp),
            width = screenWidth,
            player = players.find { it.formationPlace == "4" },
            primary = kit.colour1 ?: "#FFFFFF",
            secondary = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            modifier = Modifier.align(Alignment.Center).padding(start = (screenWidth * 0.25f).dp),
            width = screenWidth,
            player = players.find { it.formationPlace == "8" },
            primary = kit.colour1 ?: "#FFFFFF",
            secondary = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Left to right, the slots hold places 3, 6, 5 and 2.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (screenWidth * 0.025).toFloat().dp)
                .padding(bottom = (screenWidth * 0.27).toFloat().dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), width = screenWidth, player = players.find { it.formationPlace == "3" }, primary = kit.colour1 ?: "#FFFFFF", secondary = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), width = screenWidth, player = players.find { it.formationPlace == "6" }, primary = kit.colour1 ?: "#FFFFFF", secondary = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), width = screenWidth, player = players.find { it.formationPlace == "5" }, primary = kit.colour1 ?: "#FFFFFF", secondary = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), width = screenWidth, player = players.find { it.formationPlace == "2" }, primary = kit.colour1 ?: "#FFFFFF", secondary = kit.colour2 ?: "#000000", onClick = onClick)
            }
        }

        // Unlike the other places, this one gets no secondary colour and is drawn as selected.
        PlayerItem(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = (screenWidth * 0.04).toFloat().dp),
            width = screenWidth,
            player = players.find { it.formationPlace == "1" },
            primary = kit.colour1 ?: "#FFFFFF",
            secondary = null,
            selected = true,
            onClick = onClick
        )
    }
}
