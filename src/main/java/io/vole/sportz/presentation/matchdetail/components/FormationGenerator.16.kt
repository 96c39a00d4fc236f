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

// Lays out the players of a 3-4-2-1 formation over the pitch background.
@Composable
fun Get3421(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val config = LocalConfiguration.current
    // remember has no key, so this keeps the first width and a later configuration change does not
    // update it while the composable stays in composition.
    val w = remember { config.screenWidthDp }
    // Height keeps the pitch at 390:494 in whole dp with integer division, e.g. w = 411 gives
    // 203034 / 390 = 520.
    val h = remember { w * 494 / 390 }
    
    // Ten percent of width, used as the side inset for the 10/11 and defender rows; w = 390 gives
    // 39 dp.
    val logoSize = (w * 0.1).dp
    // Three percent of width, 11.7 dp at w = 390; the 2.5% spacer below gives 9.75 dp.
    val lineSpacer = (w * 0.03).dp
    val lineSpacer2 = (w * 0.025).dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(h.dp)
            .padding(vertical = XXSpace)
    ) {
        // Box draws children in order, so the background must come first for the players to paint
        // over it.
        SetBackground(hasAd = hasAd, adFrameColor = adFrameColor)

        // Forward
        val p9 = players.find { it.formationPlace == "9" }
        // find gives null when no player has place "9" and the first match when several do; the
        // same holds for every slot below.
        PlayerItem(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = lineSpacer),
            size = w,
            player = p9,
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Attacking midfielders (11, 10)
        Row(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = (w * 0.24).dp, start = logoSize, end = logoSize),
            horizontalArrangement = Arrangement.Center
        ) {
            // Each attacking midfielder is padded away from the other, leaving 2 × lineSpacer
            // between them.
            PlayerItem(
                modifier = Modifier.padding(end = lineSpacer),
                size = w,
                player = players.find { it.formationPlace == "11" },
                primaryColour = kit.colour1 ?: "#FFFFFF",
                secondaryColour = kit.colour2 ?: "#000000",
                onClick = onClick
            )
            PlayerItem(
                modifier = Modifier.padding(start = lineSpacer),
                size = w,
                player = players.find { it.formationPlace == "10" },
                primaryColour = kit.colour1 ?: "#FFFFFF",
                secondaryColour = kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }

        // Midfielders (3, 8, 7, 2)
        Row(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = lineSpacer2).padding(bottom = lineSpacer2),
        ) {
            // Equal weights split the row into four columns, each player centred in its quarter.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "3" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "8" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "7" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "2" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Defenders (4, 5, 6)
        Row(
            modifier = Modifier.align(Alignment.BottomCenter).padding(start = logoSize, end = logoSize, bottom = (w * 0.27).dp)
        ) {
            // Three equal columns inside the logoSize side insets, so the back line sits narrower
            // than the midfield.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "4" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "5" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "6" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Goalkeeper (1)
        val gk = players.find { it.formationPlace == "1" }
        // Only the goalkeeper passes no secondary colour and showJersey = true; every outfield
        // slot falls back to white and black when kit colours are missing.
        PlayerItem(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = (w * 0.04).dp),
            size = w,
            player = gk,
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = null,
            showJersey = true,
            onClick = onClick
        )
    }
}
