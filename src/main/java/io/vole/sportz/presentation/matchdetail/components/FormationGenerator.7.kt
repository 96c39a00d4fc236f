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

// Lays out a 4-1-4-1 formation over the background: the striker at the top,
// a row of four midfielders, a holding midfielder in the centre, a back four
// and the goalkeeper at the bottom.
@Composable
fun Get4141(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Read once and kept by remember with no key, so a later width change in the same composition
    // does not update it.
    val screenWidth = remember { configuration.screenWidthDp }
    // Pitch height in a 494:390 ratio to the screen width
    val height = remember { screenWidth * 494 / 390 }

    // Example: a 400 dp wide screen gives 400 * 494 / 390 = 506 dp; the Int division drops the
    // fraction.
    val boxModifier = Modifier
        .fillMaxWidth()
        .height(height.dp)
        .padding(vertical = XXSpace)

    Box(modifier = boxModifier, contentAlignment = Alignment.TopStart) {
        // Box stacks children in call order, so the background is drawn first and every player
        // sits on top of it.
        SetBackground(hasAd, adFrameColor)

        // find returns the first player with this place, or null when none has it; a duplicate
        // place is ignored after the first.
        val modPlayer9 = players.find { it.formationPlace == "9" }
        // Offsets scale with screen width, e.g. 10% of 390 dp puts the striker 39 dp down.
        PlayerItem(Modifier
            .align(Alignment.TopCenter)
            .padding(top = (screenWidth * 0.10f).dp), screenWidth, modPlayer9, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)

        // Each weight(1f) cell takes a quarter of the width left after 2.5% padding on each side;
        // cells run 11, 10, 8, 7 from left to right.
        Row(
            modifier = Modifier.align(Alignment.TopCenter)
                .padding(horizontal = (screenWidth * 0.025).dp)
                .padding(top = (screenWidth * 0.30f).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer11 = players.find { it.formationPlace == "11" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer11, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer10 = players.find { it.formationPlace == "10" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer10, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer8 = players.find { it.formationPlace == "8" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer8, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer7 = players.find { it.formationPlace == "7" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer7, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
        }

        // Centred in the pitch, then pushed 6% of the screen width below the middle.
        val modPlayer4 = players.find { it.formationPlace == "4" }
        PlayerItem(Modifier
            .align(Alignment.Center)
            .padding(top = (screenWidth * 0.06f).dp), screenWidth, modPlayer4, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)

        // Anchored to the bottom, 27% of the width above it; cells run 3, 6, 5, 2 from left to
        // right.
        Row(
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(horizontal = (screenWidth * 0.025).dp)
                .padding(bottom = (screenWidth * 0.27).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer3 = players.find { it.formationPlace == "3" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer3, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer6 = players.find { it.formationPlace == "6" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer6, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer5 = players.find { it.formationPlace == "5" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer5, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer2 = players.find { it.formationPlace == "2" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer2, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
        }

        val modPlayer1 = players.find { it.formationPlace == "1" }
        // Unlike the other calls, this one passes null as the second colour and true as the next
        // argument.
        PlayerItem(Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = (screenWidth * 0.04).dp), screenWidth, modPlayer1, kit.colour1 ?: "#FFFFFF", null, true, onClick)

    }
}
