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
 * Places players on a pitch by formationPlace "1" to "11". Missing kit colours fall back to white
 * and black.
 */
@Composable
fun Get41212(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Without keys, remember keeps the first width for the life of this composition, so a later
    // configuration change that keeps this composition does not resize the pitch.
    val screenWidthDp = remember { configuration.screenWidthDp }
    // Integer math truncates: a 360dp-wide screen gives 360 * 494 / 390 = 456dp of height.
    val boxHeight = remember { screenWidthDp * 494 / 390 }  // Pitch aspect ratio

    return Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(boxHeight.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // Box children are drawn in call order, so the background goes first and the players are
        // drawn over it.
        SetBackground(hasAd, adFrameColor)
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidthDp * 0.023).dp), // Offsets scale with the screen width
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The end padding here and the start padding on the next player leave a gap of 0.06 of
            // the width between them, about 23dp at 390dp.
            PlayerItem(
                modifier = Modifier.padding(end = (screenWidthDp * 0.03).dp),
                scaleRatio = screenWidthDp,
                player = players.firstOrNull { it.formationPlace == "9" },
                primaryKitColour = kit.colour1 ?: "#FFFFFF",
                secondaryKitColour = kit.colour2 ?: "#000000",
                onClick = onClick
            )
            PlayerItem(
                modifier = Modifier.padding(start = (screenWidthDp * 0.03).dp),
                scaleRatio = screenWidthDp,
                player = players.firstOrNull { it.formationPlace == "10" },
                primaryKitColour = kit.colour1 ?: "#FFFFFF",
                secondaryKitColour = kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }

        // Padding is part of the centred child's size, so bottom padding lifts the player by half
        // of it: at 390dp wide, 0.58 gives about 226dp of padding and a lift of about 113dp.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = (screenWidthDp * 0.58).dp),
            scaleRatio = screenWidthDp,
            player = players.firstOrNull { it.formationPlace == "8" },
            primaryKitColour = kit.colour1 ?: "#FFFFFF",
            secondaryKitColour = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = (screenWidthDp * 0.2).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            PlayerItem(
                modifier = Modifier.padding(end = (screenWidthDp * 0.03).dp),
                scaleRatio = screenWidthDp,
                player = players.firstOrNull { it.formationPlace == "11" },
                primaryKitColour = kit.colour1 ?: "#FFFFFF",
                secondaryKitColour = kit.colour2 ?: "#000000",
                onClick = onClick
            )
            PlayerItem(
                modifier = Modifier.padding(start = (screenWidthDp * 0.03).dp),
                scaleRatio = screenWidthDp,
                player = players.firstOrNull { it.formationPlace == "7" },
                primaryKitColour = kit.colour1 ?: "#FFFFFF",
                secondaryKitColour = kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }

        // Top padding on a centred child lowers the player by half of it.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = (screenWidthDp * 0.17).dp),
            scaleRatio = screenWidthDp,
            player = players.firstOrNull { it.formationPlace == "4" },
            primaryKitColour = kit.colour1 ?: "#FFFFFF",
            secondaryKitColour = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Four equal-weight boxes split the width evenly, so places 3, 6, 5 and 2 sit left to
        // right at the same spacing, whatever their own width.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (screenWidthDp * 0.025).dp)
                .padding(bottom = (screenWidthDp * 0.23).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    scaleRatio = screenWidthDp,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    primaryKitColour = kit.colour1 ?: "#FFFFFF",
                    secondaryKitColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    scaleRatio = screenWidthDp,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    primaryKitColour = kit.colour1 ?: "#FFFFFF",
                    secondaryKitColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    scaleRatio = screenWidthDp,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    primaryKitColour = kit.colour1 ?: "#FFFFFF",
                    secondaryKitColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    scaleRatio = screenWidthDp,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    primaryKitColour = kit.colour1 ?: "#FFFFFF",
                    secondaryKitColour = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // The keeper alone gets no secondary kit colour and shows a shadow.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidthDp * 0.04).dp),
            scaleRatio = screenWidthDp,
            player = players.firstOrNull { it.formationPlace == "1" },
            primaryKitColour = kit.colour1 ?: "#FFFFFF",
            secondaryKitColour = null,
            showShadow = true,
            onClick = onClick
        )

    }
}
