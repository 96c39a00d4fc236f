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

// Lays out the players of a 4-3-1-2 formation over the pitch background.
@Composable
fun Get4312(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (playerId: String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Read once: remember has no key, so the width and the pitch height keep their first values
    // even if the configuration later changes.
    val screenWidth = remember { configuration.screenWidthDp }
    // The pitch keeps a 390:494 width-to-height ratio, and integer division truncates, e.g. a
    // width of 360 gives 360 * 494 / 390 = 456dp.
    val pitchHeight = remember { screenWidth * 494 / 390 }

    Box(
        modifier =
            Modifier.fillMaxWidth()
                .height(pitchHeight.dp)
                .padding(vertical = XXSpace),
    ) {
        // The background is drawn first because a Box stacks later children on top, so every
        // player renders above it.
        SetBackground(hasAd, adFrameColor)
        // A fifth of the width goes on each side, e.g. 78dp at width 390, which leaves 234dp for
        // the two strikers, or 117dp each.
        val horizontalPadding = screenWidth * 0.2f

        Row(
            modifier =
                Modifier.align(Alignment.TopCenter)
                    .padding(
                        start = horizontalPadding.dp,
                        top = screenWidth * 0.05f.dp,
                        end = horizontalPadding.dp,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each weight(1f) Box takes an equal share of the row and centres its player in it;
            // place 10 sits left of place 9.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // firstOrNull passes null when no player has this place, and when places repeat
                // only the first match in the list is used; null kit colours fall back to white
                // and black.
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "10" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "9" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }

        // Place 8 sits alone on the centre line, 0.27 of the width below the top, about 105dp at
        // width 390.
        PlayerItem(
            modifier =
                Modifier.align(Alignment.TopCenter)
                    .padding(
                        top = (screenWidth * 0.27f).dp,
                    ),
            screenWidth = screenWidth,
            player = players.firstOrNull { it.formationPlace == "8" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = kit.colour2 ?: "#000000",
            onClick = onClick,
        )

        // This is 0.13 of the width per side, about 50.7dp at width 390, and places 11, 4, 7 share
        // the rest equally.
        val middleHorizontalPadding = screenWidth * 0.13

        Row(
            modifier =
                Modifier.align(Alignment.Center)
                    .padding(
                        start = middleHorizontalPadding.dp,
                        end = middleHorizontalPadding.dp,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "11" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "4" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "7" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }

        // These are fractions of the screen width, not of the pitch height: at width 390 the back
        // four sit about 105.3dp above the bottom with 9.75dp at each side.
        val verticalPadding = 0.27
        val horizontalDefencePadding = 0.025

        // Both padding modifiers apply together, and places 3, 6, 5, 2 run from left to right.
        Row(
            modifier =
                Modifier.align(Alignment.BottomCenter)
                    .padding(horizontal = (screenWidth * horizontalDefencePadding).dp)
                    .padding(bottom = (screenWidth * verticalPadding).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }

        // The keeper gets isKeeper and colour2 as null rather than the black default, and sits
        // 0.04 of the width above the bottom, about 15.6dp at width 390.
        PlayerItem(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = (screenWidth * 0.04).dp),
            screenWidth = screenWidth,
            player = players.firstOrNull { it.formationPlace == "1" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = null,
            isKeeper = true,
            onClick = onClick,
        )
    }
}
