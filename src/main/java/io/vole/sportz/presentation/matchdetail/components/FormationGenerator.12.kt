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
 * Draws a 3-5-2 line-up. Each slot finds its player by the formationPlace string "1" to "11". A
 * missing place gives null for that slot, and a repeated place shows only the first match. Every
 * offset is a fraction of screen width, so the layout scales as one.
 */
@Composable
fun Get352(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // remember has no key, so the width is read once and kept while this stays in composition. A
    // later configuration change does not update it.
    val screenWidth = remember { configuration.screenWidthDp }
    // Pitch height keeps a 390:494 width-to-height ratio
    val pitchHeight = remember { screenWidth * 494 / 390 }
    // The height uses integer maths: a 360dp screen gives 360 * 494 / 390 = 456dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pitchHeight.dp)
            .padding(vertical = XXSpace)
    ) {
        // Box draws children in call order, so the background must come first to sit under the
        // players.
        SetBackground(hasAd, adFrameColor)
        // Forwards
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidth * 0.15).dp),
            horizontalArrangement = Arrangement.Center
        ) {
            PlayerItem(
                Modifier.padding(end = (screenWidth * 0.03).dp),
                screenWidth,
                players.find { it.formationPlace == "9" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                onClick = onClick
            )
            // Each forward has 3% padding on its inner side, leaving a 6% gap between them.
            PlayerItem(
                Modifier.padding(start = (screenWidth * 0.03).dp),
                screenWidth,
                players.find { it.formationPlace == "10" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }
        // Midfield line of five
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = (0.025 * screenWidth).dp,
                    end = (0.025 * screenWidth).dp,
                    bottom = (0.14 * screenWidth).dp
                )
        ) {
            // Five equal weights share the width left after 2.5% padding on each side, giving 19%
            // per slot, or 68.4dp on a 360dp screen.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.find { it.formationPlace == "3" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // Top padding drops slots 8 and 7 by 5% and slot 11 by 10%, bending the line into an
            // arc with 11 deepest.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = (0.05 * screenWidth).dp),
                    screenWidth,
                    players.find { it.formationPlace == "8" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = (0.1 * screenWidth).dp),
                    screenWidth,
                    players.find { it.formationPlace == "11" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = (0.05 * screenWidth).dp),
                    screenWidth,
                    players.find { it.formationPlace == "7" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.find { it.formationPlace == "2" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Back three
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(start = (screenWidth * 0.45).dp, bottom = (screenWidth * 0.32).dp),
            screenWidth,
            players.find { it.formationPlace == "6" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Slot 5 sits lower than 4 and 6 (27% against 32% of width from the bottom).
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.27).dp),
            screenWidth,
            players.find { it.formationPlace == "5" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Padding on one side of a centred item shifts it by half that amount. So 0.45 moves 4 and
        // 6 about 81dp either way on a 360dp screen.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(end = (screenWidth * 0.45).dp, bottom = (screenWidth * 0.32).dp),
            screenWidth,
            players.find { it.formationPlace == "4" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Goalkeeper
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).dp),
            screenWidth,
            players.find { it.formationPlace == "1" },
            kit.colour1 ?: "#FFFFFF",
            null,
            true,
            onClick
        )
    }
}
