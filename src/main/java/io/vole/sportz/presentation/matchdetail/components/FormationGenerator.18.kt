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

// 3-1-4-2 layout: players are placed by formation place over the pitch background.
@Composable
fun Get3142(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (playerId: String) -> Unit
) {
    // The remember calls have no key, so the width and height keep their first-composition values
    // even if screenWidthDp later changes while this stays composed.
    val configuration = LocalConfiguration.current
    // Background image dims: Adjust aspect ratio as needed
    val bgWidthDp = remember { configuration.screenWidthDp }
    // Int arithmetic runs left to right, so this is (width × 494) / 390 truncated. For example,
    // 360 gives 456 and 411 gives 520.
    val bgHeightDp = remember { (bgWidthDp * 494/390) }

    // Proportions relative to the screen width
    val fw2Margin = bgWidthDp * 0.25f
    val fw2Height = bgWidthDp * 0.03f

    // This matches twoRowHeight, but it is measured down from the top, while twoRowHeight is
    // measured up from the bottom.
    val threeRowHeight = bgWidthDp * 0.27f
    val threeRowSide = 0.025f
    val threeRowSideSum = bgWidthDp * threeRowSide

    // cmBottom is used as top padding and cmBottomTop as bottom padding. That puts place 8 0.005 ×
    // width above the true center.
    val cmBottom = bgWidthDp * 0.01f
    val cmBottomTop = bgWidthDp * 0.02f

    val twoRowHeight = bgWidthDp * 0.27f
    val twoRowSideMargin = bgWidthDp * 0.1f
    // The goalkeeper is placed from the bottom edge, below the back row's 0.27 × width offset.
    val gkBottom = bgWidthDp * 0.04f

    // The height is applied before the padding, so children get bgHeightDp minus twice XXSpace
    // vertically.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(bgHeightDp.dp)
            .padding(horizontal = 0.dp, vertical = XXSpace)
    ) {
        // Box draws children in order, so the background must come first to sit under the players.
        SetBackground(hasAd, adFrameColor)
        // Forwards row
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = fw2Margin.dp, top = fw2Height.dp, end = 0.dp, bottom = 0.dp),
            width = bgWidthDp,
            player = players.firstOrNull { it.formationPlace == "9" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Both forwards are centered with one-sided padding, so each shifts by half of fw2Margin.
        // At width 360, place 9 sits 45dp right of center and place 10 sits 45dp left.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 0.dp, top = fw2Height.dp, end = fw2Margin.dp, bottom = 0.dp),
            width = bgWidthDp,
            player = players.firstOrNull { it.formationPlace == "10" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Row of four: places 3, 11, 7, 2
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = threeRowSideSum.dp, vertical = 0.dp)
                .padding(top = threeRowHeight.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights give each of the four boxes a quarter of the row width left after the
            // side padding.
            Box(modifier = Modifier.weight(1f)) {
                // If no player has this place, null is passed. If two share it, the first in the
                // list wins.
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "11" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "7" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Middle row (single player at center)
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 0.dp, top = cmBottom.dp, end = 0.dp, bottom = cmBottomTop.dp),
            width = bgWidthDp,
            player = players.firstOrNull { it.formationPlace == "8" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Back row of three
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = twoRowSideMargin.dp, top = 0.dp, end = twoRowSideMargin.dp, bottom = twoRowHeight.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each back-row box gets a third of the width left after the two 0.1 × width margins.
            // At width 360, that is 96dp each.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "4" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Goalkeeper
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = gkBottom.dp),
            width = bgWidthDp,
            player = players.firstOrNull { it.formationPlace == "1" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = null,
            isGoalKeeper = true,
            onClick = onClick
        )
    }
}
