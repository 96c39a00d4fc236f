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

// Lays out a 4-4-2 pitch with its players and background.
@Composable
fun Get442(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Without a key, remember reads screenWidthDp once for this composition, so later width
    // changes do not resize the pitch.
    val screenWidth = remember { configuration.screenWidthDp }

    // Pitch height scales with the screen width.
    val height = remember { screenWidth * 496 / 392 }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart,
    ) {
        // These are Double fractions of the width; at 360 dp they give 54, 10.8 and 9 dp.
        val itemTopPadding = screenWidth * 0.15
        val itemStartPadding = screenWidth * 0.03
        val sectionSpacing = screenWidth * 0.025
        // Box stacks children in call order, so the background is drawn first and sits beneath
        // every row.
        SetBackground(hasAd, adFrameColor)
        // Forward row with slots 9 and 10. The end and start paddings leave a gap of twice
        // itemStartPadding between them.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = itemTopPadding.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Arguments here are positional, so they depend on PlayerItem's parameter order. find
            // returns the first player with that slot, or null if no one holds it. Missing kit
            // colours fall back to white and black.
            PlayerItem(
                modifier = Modifier.padding(end = itemStartPadding.dp),
                screenWidth, players.find { it.formationPlace == "9" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                false,
                onClick,
            )
            PlayerItem(
                modifier = Modifier.padding(start = itemStartPadding.dp),
                size = screenWidth,
                player = players.find { it.formationPlace == "10" },
                primaryColour = kit.colour1 ?: "#FFFFFF",
                secondaryColour = kit.colour2 ?: "#000000",
                onClick = onClick,
            )
        }
        // Midfield row in slot order 11, 8, 4, 7. Equal weights give each slot a quarter of the
        // row. The bottom padding lifts the row above the centre: 72 dp at a width of 360.
        Row(
            modifier = Modifier.align(Alignment.Center)
                .padding(horizontal = sectionSpacing.dp)
                .padding(bottom = (screenWidth * 0.2).dp)
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "11" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "8" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "4" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "7" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }
        // Defence row in slot order 3, 6, 5, 2, anchored to the bottom. It is raised by 0.31 of
        // the width (111.6 dp at 360) to clear the goalkeeper.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = sectionSpacing.dp)
                .padding(bottom = (screenWidth * 0.31).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "3" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "6" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "5" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "2" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }
        // The goalkeeper is drawn last, so it sits on top. It is the only highlighted item and
        // passes no secondary colour.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).dp),
            size = screenWidth,
            player = players.find { it.formationPlace == "1" },
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = null,
            highlighted = true,
            onClick = onClick,
        )
    }
}
