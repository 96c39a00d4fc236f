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
 * Places up to eleven players by matching formationPlace against the strings "1" to "11". If no
 * player has a given place, that slot gets a null player. If two players share a place, find keeps
 * only the first.
 */
@Composable
fun Get3241(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (playerId: String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Read once and kept across recompositions, so a width change within the same composition does
    // not resize the pitch.
    val screenWidth = remember { configuration.screenWidthDp }
    // Integer math keeps a 390:494 aspect ratio and truncates the result. For example, a 400dp
    // width gives 197600 / 390 = 506.67, stored as 506.
    val boxHeight = remember { (screenWidth * 494 / 390) }
    // The vertical padding sits inside the fixed height, so rows aligned to the top or bottom are
    // offset from the padded edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(boxHeight.dp)
            .padding(0.dp, XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // background
        SetBackground(hasAd = hasAd,adFrameColor = adFrameColor)
        // All offsets are fractions of the screen width, so the layout scales with the box. For
        // example, a 390dp width puts this slot 19.5dp below the top. A null kit colour falls back
        // to white or black.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = (screenWidth * 0.05f).dp
                ),
            screenWidth = screenWidth,
            player = players.find { it.formationPlace == "9" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = kit.colour2 ?: "#000000",
            isKeeper = false,
            onClick = onClick
        )
        // Both paddings apply in sequence: a side inset of 2.5% of the width, then a top offset of
        // 27% (105.3dp at 390dp).
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    horizontal = (screenWidth * 0.025).dp,
                    vertical = 0.dp
                )
                .padding(
                    top = (screenWidth * 0.27f).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights give each slot the same column width, laid out from left to right in
            // the order 11, 8, 7, 10.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "11" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    isKeeper = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "8" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    isKeeper = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "7" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    isKeeper = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "10" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    isKeeper = false,
                    onClick = onClick
                )
            }

        }

        // Vertically centred in the box, with 20% of the width inset on each side, so the two
        // slots sit closer together than the outer rows.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = (screenWidth * 0.2f).dp,
                    end = (screenWidth * 0.2f).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "3" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    isKeeper = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "2" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    isKeeper = false,
                    onClick = onClick
                )
            }
        }
        // Measured up from the bottom edge at 27% of the width, which places this row just above
        // the keeper.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = (screenWidth * 0.13).dp,
                    end = (screenWidth * 0.13).dp,
                    bottom = (screenWidth * 0.27).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "4" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    isKeeper = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "5" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    isKeeper = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    screenWidth = screenWidth,
                    player = players.find { it.formationPlace == "6" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    isKeeper = false,
                    onClick = onClick
                )
            }
        }
        // This is the only slot with isKeeper set to true, and the only one that passes no second
        // colour.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    bottom = (screenWidth * 0.04).dp
                ),
            screenWidth = screenWidth,
            player = players.find { it.formationPlace == "1" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = null,
            isKeeper = true,
            onClick = onClick
        )
    }
}
