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

// Lays out the players of the 3-3-3-1 formation on the pitch board,
// picking each player by formation place.
@Composable
fun Get3331(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Captured on first composition and kept while this call stays in the composition; the
    // remember has no key, so a later width change is not read here.
    val pitchWidth = remember { configuration.screenWidthDp }
    // Integer math keeps a 390:494 width-to-height ratio and truncates, e.g. 390 gives 494 and 411
    // gives 520 (520.6 cut down).
    val pitchHeight = remember { ((pitchWidth * 494) / 390) }
    // At 390 dp these come to 15.6, 23.4, 50.7 and 105.3 dp, used as offsets below.
    val playerWidth3 = (pitchWidth * 0.04).toFloat()
    val playerWidth6 = (pitchWidth * 0.06).toFloat()
    val playerWidth13 = (pitchWidth * 0.13).toFloat()
    val playerWidth27 = (pitchWidth * 0.27).toFloat()

    // Rows run top to bottom by formation place: 9; 11, 7, 10; 3, 8, 2; 4, 5, 6; then 1.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pitchHeight.dp)
            .padding(vertical = XXSpace, horizontal = 0.dp)
    ) {
        // Box draws children in order, so the background must come first to stay under the
        // players.
        SetBackground(hasAd, adFrameColor)

        // find returns the first player with that place or null, so a missing place passes null
        // and a duplicate place shows only its first entry. Kit colours fall back to white and
        // black when absent.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (pitchWidth * 0.03f).dp),
            width = pitchWidth,
            player = players.find{it.formationPlace == "9" },
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Offset from the top by 23% of the width, about 89.7 dp at 390.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = ((pitchWidth * 0.23).toFloat()).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights split each row into three equal cells, each player centred in its
            // cell.
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = pitchWidth,
                    player = players.find{it.formationPlace == "11" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Only the middle player of this row gets extra top padding, so it sits lower than
                // its two neighbours.
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = playerWidth3.dp),
                    width = pitchWidth,
                    player = players.find{it.formationPlace == "7" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = pitchWidth,
                    player = players.find{it.formationPlace == "10" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

        }

        // Centred on the board; 6% side padding narrows this row and 1% bottom padding lifts it
        // slightly.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = playerWidth6.dp)
                .padding(end = playerWidth6.dp)
                .padding(bottom = ((pitchWidth * 0.01).toFloat()).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = pitchWidth,
                    player = players.find{it.formationPlace == "3" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = pitchWidth,
                    player = players.find{it.formationPlace == "8" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = pitchWidth,
                    player = players.find{it.formationPlace == "2" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Anchored to the bottom and lifted by 27% of the width so it sits above the goalkeeper;
        // 13% side padding makes it narrower than the row above.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = playerWidth13.dp)
                .padding(end = playerWidth13.dp)
                .padding(bottom = playerWidth27.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = pitchWidth,
                    player = players.find{it.formationPlace == "4" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = pitchWidth,
                    player = players.find{it.formationPlace == "5" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    width = pitchWidth,
                    player = players.find{it.formationPlace == "6" },
                    colour1 = kit.colour1 ?: "#FFFFFF",
                    colour2 = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // The goalkeeper gets no second colour and is flagged so PlayerItem can style it apart.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = playerWidth3.dp),
            width = pitchWidth,
            player = players.find{it.formationPlace == "1" },
            isGoalkeeper = true,
            colour1 = kit.colour1 ?: "#FFFFFF",
            colour2 = null,
            onClick = onClick
        )
    }
}
