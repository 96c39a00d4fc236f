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

// 5-3-2 lineup: lays out the outfield rows and the goalkeeper inside a box,
// placing each player by formation place.
@Composable
fun Get532(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // remember has no key, so the width is read once when this enters composition and is kept. A
    // later configuration change that doesn't rebuild the composition keeps the old width.
    val screenWidth = remember { configuration.screenWidthDp }
    // The pitch height is 494/390 of the width. Multiplying first keeps precision in the integer
    // division, e.g. 390 gives 494 and 411 gives 520 (520.6 truncated). Every offset below is a
    // fraction of the width, so positions scale with this height.
    val screenHeight = remember { 494 * screenWidth / 390 }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(screenHeight.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks children in order, so the background must come first for the players to draw
        // above it.
        SetBackground(hasAd, adFrameColor)
        // Strikers 9,10 at 15% padding
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidth * 0.15).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A missing formation place gives a null player. With duplicates, the first match
            // wins. The 3% end here plus the 3% start on the partner leaves a 6% gap between the
            // strikers.
            PlayerItem(
                modifier = Modifier.padding(end = (screenWidth * 0.03).dp),
                width = screenWidth,
                player = players.firstOrNull { it.formationPlace == "9" },
                colour1 = kit.colour1 ?: "#FFFFFF",
                colour2 = kit.colour2 ?: "#000000",
                onClick = onClick
            )
            PlayerItem(
                modifier = Modifier.padding(start = (screenWidth * 0.03).dp),
                width = screenWidth,
                player = players.firstOrNull { it.formationPlace == "10" },
                colour1 = kit.colour1 ?: "#FFFFFF",
                colour2 = kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }
        // Midfielders 11, 8, 7 at 21%
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    bottom = (screenWidth * 0.21).dp,
                    start = (screenWidth * 0.13).dp,
                    end = (screenWidth * 0.13).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights split the row into three equal columns, and each player is centred in
            // its own column.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "11" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // Bottom padding enlarges the centred row, so its players sit above the box's centre.
            Box(
                modifier = Modifier.weight(1F)
            ) {
                // The extra 6% top padding drops the centre midfielder below the two wide ones.
                // Top alignment keeps all offsets measured from the same row top.
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            top = (screenWidth * 0.06).dp
                        ),
                    width = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "8" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "7" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Defenders 3,4,5,6,2 at 27%
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    bottom = (screenWidth * 0.27).dp,
                    start = (screenWidth * 0.025).dp,
                    end = (screenWidth * 0.025).dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Five equal columns across the width less 2.5% on each side.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // Offsets of 0, 5, 10, 5 and 0% across the five defenders form an arc with the centre
            // back lowest.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            top = (screenWidth * 0.05).dp
                        ),
                    width = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "4" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // This is the deepest point of the defensive arc at 10%.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            top = (screenWidth * 0.10).dp
                        ),
                    width = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            top = (screenWidth * 0.05).dp
                        ),
                    width = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // A null kit colour falls back to white for colour1 and black for colour2. The
            // goalkeeper below always gets a null colour2.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Goal keeper at 4%
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).dp),
            width = screenWidth,
            player = players.firstOrNull { it.formationPlace == "1" },
            isGoalkeeper = true,
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = null,
            onClick = onClick
        )
    }
}
