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

// Places the players of a 4-5-1 formation on the pitch board, coloured from the kit.
@Composable
fun Get451(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // remember has no key, so the width is read once when this enters composition and is not
    // re-read if the configuration changes while it stays composed.
    val scrw = remember { configuration.screenWidthDp }
    // Pitch height keeps the 390 x 494 aspect ratio of the board
    val h = remember { scrw * 494 / 390 }
    // With a 360 dp wide screen the board is 360 * 494 / 390 = 456 dp tall, because integer
    // division drops the fraction.
    val col = Modifier
        .fillMaxWidth()
        .height(h.dp)
        .padding(vertical = XXSpace)

    Box(modifier = col) {
        // Children of a Box are drawn in order, so the background goes first to sit under every
        // player.
        SetBackground(hasAd = hasAd, adFrameColor = adFrameColor)
        // find takes the first player with that place, so a duplicate place shows only one player
        // and a missing place passes null. Kit colours fall back to white and black when absent.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "9" },
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (scrw * 0.13f).dp)
        )
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "10" },
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = (scrw * 0.04f).dp)
        )
        // Places 8 and 4 are mirrored around the centre by the same 0.42 * width offset, so
        // changing one side means changing the other.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "8" },
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(end = (scrw * 0.42).toFloat().dp, bottom = (scrw * 0.17f).dp)
        )
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "4" },
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = (scrw * 0.42).toFloat().dp, bottom = (scrw * 0.17f).dp)
        )
        // Places 11 and 7 hug opposite edges with matching insets and the same height.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "11" },
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = (scrw * 0.025f).dp, bottom = (scrw * 0.5f).dp)
        )
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "7" },
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = (scrw * 0.025f).dp, bottom = (scrw * 0.5f).dp)
        )


        // The back line shares the row in four equal weighted cells, left to right 3, 6, 5, 2, so
        // each player is centred in a quarter of the width.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (scrw * 0.025).toFloat().dp)
                .padding(bottom = (scrw * 0.31).toFloat().dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    size = scrw,
                    player = players.find { it.formationPlace == "3" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    size = scrw,
                    player = players.find { it.formationPlace == "6" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    size = scrw,
                    player = players.find { it.formationPlace == "5" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    size = scrw,
                    player = players.find { it.formationPlace == "2" },
                    primaryColour = kit.colour1 ?: "#FFFFFF",
                    secondaryColour = kit.colour2 ?: "#000000",
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

        }

        // The goalkeeper is drawn last, on top of the back line. It is highlighted and gets no
        // secondary colour, unlike the outfield players.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "1" },
            primaryColour = kit.colour1 ?: "#FFFFFF",
            secondaryColour = null,
            highlighted = true,
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (scrw * 0.04).toFloat().dp)
        )
    }
}
