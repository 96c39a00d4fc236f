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

/**
 * Lays out one team's players on a pitch, placing each by its formationPlace string ("1" to "11").
 * If no player has a given place, null is passed to PlayerItem. If several share a place, only the
 * first is shown.
 */
@Composable
fun Get4132(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick:(String) -> Unit
) {

    val configuration = LocalConfiguration.current
    // With no keys, remember keeps the width read on first composition, so later configuration
    // changes do not move the players.
    val screenWidth = remember { configuration.screenWidthDp }
    // Integer arithmetic, multiplying before dividing so the ratio is not truncated to 1. For
    // example, 390 gives 494 and 360 gives 456 (177840 / 390).
    val height = remember { screenWidth * 494/390  }

    Box(
        Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(horizontal = 0.dp,vertical = XXSpace)
    ){
        // Box stacks children in order, so the background goes first and every player is drawn
        // over it.
        SetBackground(hasAd,adFrameColor)

        // Offsets are fractions of screen width so spacing scales with the device. Place 10 is
        // pushed left of centre and place 9 right, on the same top row.
        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(end = (screenWidth * 0.25f).dp, top = (screenWidth * 0.03).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "10" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(start = (screenWidth * 0.25f).dp, top = (screenWidth * 0.03).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "9" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Places 11, 8 and 7 share one bottom offset, so they form a row, with 11 on the left and
        // 7 on the right.
        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(bottom = (0.47 * screenWidth).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "8" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(end = (0.5f * screenWidth).dp, bottom = (0.47 * screenWidth).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "11" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(start = (0.5f * screenWidth).dp, bottom = (0.47 * screenWidth).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "7" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(top = (0.01f * screenWidth).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "4" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Four equal-weight boxes split the back row evenly, left to right: 3, 6, 5, 2.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (0.025 * screenWidth).dp)
                .padding(bottom = (0.27 * screenWidth).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "3" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "6" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "5" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "2" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Place 1 gets no second kit colour and passes true, unlike every other player.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "1" }, kit.colour1 ?: "#FFFFFF", null, true,
            onClick = onClick
        )
    }
}
