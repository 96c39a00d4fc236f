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

// Places the players of a 4-2-2-2 formation on the pitch; the pitch height follows the screen width.
@Composable
fun Get4222(players: List<Player>, kit: Kit, hasAd: Boolean = false, adFrameColor: String? = null, onClick: (id: String) -> Unit) {
    val configuration = LocalConfiguration.current

    // remember has no key, so the first width read is kept for as long as this stays in
    // composition; a later configuration value is ignored.
    val screenWidth = remember { configuration.screenWidthDp }
    // Keeps the pitch at a 390:494 width-to-height ratio, using integer division. 390 gives 494,
    // and 411 gives 203034 / 390 = 520.
    val screenHeight = remember { (screenWidth * 494) / 390 }
    val width = screenWidth
    // A quarter of the width, used as an end inset on one player and a start inset on its partner.
    // This splits each pair to either side of the centre line; 390 gives 97.5dp.
    val rightOffSet = (width * 0.25f)
    val topPadding = (width * 0.08f)
    // Despite the name, this is the start/end inset for the wide midfielders; 390 gives 19.5dp.
    val verticalPadding = (width * 0.05).dp
    // Despite the name, this is a bottom inset that lifts the wide midfielders above the centre;
    // 390 gives 163.8dp.
    val horizontalPadding = (width * 0.42).dp
    val topPaddingCenter = (width * 0.01).dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(screenHeight.dp)
            .padding(horizontal = 0.dp, vertical = XXSpace)
    ) {
        // Box draws children in call order, so the background must come first to stay beneath the
        // players.
        SetBackground(hasAd, adFrameColor)
        // Kit colours may be null; white and black are the fallbacks.
        val primaryColour = kit.colour1 ?: "#FFFFFF"
        val secondaryColour = kit.colour2 ?: "#000000"
        //---------------------- Strikers ----------------------
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .padding(top = topPadding.dp, end = rightOffSet.dp),
            size = width,
            player = players.firstOrNull { it.formationPlace == "9" },
            primaryColour = primaryColour,
            secondaryColour = secondaryColour,
            onClick = onClick
        )
        // Places are matched as exact strings. A missing place passes null to PlayerItem, and if a
        // place is duplicated, the first player wins.
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .padding(start = rightOffSet.dp, top = topPadding.dp),
            size = width,
            player = players.firstOrNull { it.formationPlace == "10" },
            primaryColour = primaryColour,
            secondaryColour = secondaryColour,
            onClick = onClick
        )

        //---------------------- Midfielders ----------------------
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .padding(start = verticalPadding, bottom = horizontalPadding),
            size = width,
            player = players.firstOrNull { it.formationPlace == "11" },
            primaryColour = primaryColour,
            secondaryColour = secondaryColour,
            onClick = onClick
        )
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.CenterEnd)
                .padding(end = verticalPadding, bottom = horizontalPadding),
            size = width,
            player = players.firstOrNull { it.formationPlace == "7" },
            primaryColour = primaryColour,
            secondaryColour = secondaryColour,
            onClick = onClick
        )
        // The two central midfielders share Alignment.Center and are split only by the opposite
        // start/end insets.
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(top = topPaddingCenter, end = rightOffSet.dp),
            size = width,
            player = players.firstOrNull { it.formationPlace == "8" },
            primaryColour = primaryColour,
            secondaryColour = secondaryColour,
            onClick = onClick
        )
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(start = rightOffSet.dp, top = topPaddingCenter),
            size = width,
            player = players.firstOrNull { it.formationPlace == "4" },
            primaryColour = primaryColour,
            secondaryColour = secondaryColour,
            onClick = onClick
        )

        //---------------------- Defenders ----------------------
        Row(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(horizontal = ((width * 0.025).dp), vertical = 0.dp)
                .padding(bottom = (width * 0.27).dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Equal weights give each defender a quarter of the row. Left to right the places are
            // 3, 6, 5, 2.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = width,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    primaryColour = primaryColour,
                    secondaryColour = secondaryColour,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = width,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    primaryColour = primaryColour,
                    secondaryColour = secondaryColour,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = width,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    primaryColour = primaryColour,
                    secondaryColour = secondaryColour,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = width,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    primaryColour = primaryColour,
                    secondaryColour = secondaryColour,
                    onClick = onClick
                )
            }
        }

        //---------------------- Goalkeeper ----------------------
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (width * 0.04).dp),
            size = width,
            player = players.firstOrNull { it.formationPlace == "1" },
            primaryColour = primaryColour,
            secondaryColour = null,
            highlighted = true,
            onClick = onClick
        )
    }
}
