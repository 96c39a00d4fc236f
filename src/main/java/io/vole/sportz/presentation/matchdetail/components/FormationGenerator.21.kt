package io.vole.sportz.presentation.matchdetail.components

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
 * Places the players of a 4-2-4-0 formation, looked up by their formation place, over the pitch background.
 */
@Composable
fun Get4240(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Without keys, remember keeps the first screen width for as long as this call stays in
    // composition, so later configuration changes are not read here.
    val screenWidth = remember { configuration.screenWidthDp }
    // Integer division truncates. For example, 360 gives 456 and 411 gives 520 (520.6 truncated).
    val height = remember { (screenWidth * 494) / 390 } // keeps a 390:494 width to height ratio

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace)
    ) {
        // Box draws its children in order, so the background goes first and every player is drawn
        // over it.
        SetBackground(hasAd, adFrameColor)
        // The top line, from left to right, is places 11, 10, 9 and 7 in four equal-weight cells.
        // At a width of 390 it starts 62.4dp from the top with 9.75dp at each side.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = (screenWidth * 0.025).toFloat().dp, vertical = 0.dp)
                .padding(top = (screenWidth * 0.16).toFloat().dp)
        ) {
            Box(modifier = Modifier.weight(1f)) {
                // find returns the first player with this place, or null when none has it. The kit
                // falls back to white and black when its colours are null. The 0.08 top padding
                // sets the two wide players lower than the middle two.
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = (screenWidth * 0.08).toFloat().dp),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "11" },
                    shirtColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "10" },
                    shirtColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "9" },
                    shirtColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = (screenWidth * 0.08).toFloat().dp),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "7" },
                    shirtColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Padding is inside the centred child, so the content shifts by half of it. At 390, places
        // 8 and 4 sit 48.75dp either side of the centre and 11.7dp above it.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    end = (screenWidth * 0.25).toFloat().dp,
                    bottom = (screenWidth * 0.06).toFloat().dp
                ),
            screenWidth = screenWidth,
            player = players.find { it.formationPlace == "8" },
            shirtColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = (screenWidth * 0.25).toFloat().dp,
                    bottom = (screenWidth * 0.06).toFloat().dp
                ),
            screenWidth = screenWidth,
            player = players.find { it.formationPlace == "4" },
            shirtColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // The back line, from left to right, is places 3, 6, 5 and 2. At 390 it sits 105.3dp above
        // the bottom.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (screenWidth * 0.025).toFloat().dp, vertical = 0.dp)
                .padding(bottom = (screenWidth * 0.27).toFloat().dp)
        ) {
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "3" },
                    shirtColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "6" },
                    shirtColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "5" },
                    shirtColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "2" },
                    shirtColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // The goalkeeper is place 1, centred 15.6dp above the bottom at 390. This call passes no
        // secondary colour and marks it with isGK.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).toFloat().dp),
            screenWidth = screenWidth,
            player = players.find { it.formationPlace == "1" },
            shirtColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = null,
            onClick = onClick,
            isGK = true
        )
    }
}
