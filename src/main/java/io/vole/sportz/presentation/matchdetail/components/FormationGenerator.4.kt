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

// Lays out the 4-3-3 formation on the pitch background: forwards, midfield, defence and
// goalkeeper, each player picked by formation place.
@Composable
fun Get433(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Read once and kept while this composable stays in composition, because `remember` has no
    // key. Every size and offset below scales from this width.
    val itemWidth = remember { configuration.screenWidthDp }
    // Integer math, multiplied before dividing, keeps the pitch at 494:390 height to width. A
    // 411dp screen gives 203034 / 390 = 520dp, truncated.
    val itemHeight = remember { itemWidth * 494 / 390 }
    // A 13% side inset for the forward and midfield rows: 50.7dp on a 390dp screen.
    val abs = itemWidth * 0.13
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight.dp)
            .padding(vertical = XXSpace)
    ) {
        // Drawn first so the rows and keeper that follow paint on top of it.
        SetBackground(hasAd, adFrameColor)
        // Forwards, left to right by place 11, 9, 10. `find` returns null when no player has a
        // place and takes the first match if a place repeats.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (itemWidth * 0.15).dp)
                .padding(horizontal = abs.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights split the inset row into equal slots, so a null player still keeps its
            // slot's width.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "11" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "9" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "10" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // The row is centred with its padding included, so 0.2 × width of bottom padding lifts the
        // players by half that. On a 390dp screen that is 78dp of padding, raising them 39dp.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = (0.2 * itemWidth).dp)
                .padding(horizontal = abs.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Midfield order is 8, 4, 7, and each colour falls back to white or black when the kit
            // leaves it null.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "8" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "4" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "7" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Only a 2.5% side inset here, so the four defenders get wider slots. Left to right the
        // places are 3, 6, 5, 2.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (0.025 * itemWidth).dp)
                .padding(bottom = (0.31 * itemWidth).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "3" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "6" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "5" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    itemWidth = itemWidth,
                    player = players.find { it.formationPlace == "2" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // The keeper is placed alone near the bottom edge. Unlike the outfield players it gets no
        // `colour2` fallback and is flagged with `keeper`.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (itemWidth * 0.04).dp),
            itemWidth = itemWidth,
            player = players.find { it.formationPlace == "1" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = null,
            keeper = true,
            onClick = onClick
        )
    }
}
