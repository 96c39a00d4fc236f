package io.vole.sportz.presentation.matchdetail.components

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
 * Renders a 3-4-3 formation on a football pitch.
 *
 * @param players          Full player list
 * @param kit              Kit data containing jersey colours (hex strings)
 * @param hasAd            Whether the background shows an ad
 * @param adFrameColor     Ad frame colour
 * @param onClick          Called with playerId when a player is tapped
 */
@Composable
fun Get343(
    players: List<Player>,
    kit: io.vole.sportz.domain.model.Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (playerId: String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Without keys, remember keeps the width read on first composition, so later configuration
    // changes do not update it here.
    val width         = remember { configuration.screenWidthDp }
    // The pitch keeps a 390:494 aspect ratio with integer division, so a 360dp width gives a 456dp
    // height.
    val height        = remember { (width * 494) / 390 }
    val primaryColour = kit.colour1 ?: "#FFFFFF"
    val secondary     = kit.colour2 ?: "#000000"
    // The goalkeeper uses colour1 like the outfield players but is given no secondary colour.
    val goalkeeper    = kit.colour1 ?: "#FFFFFF"

    // ── Formation positions ───────────────────────────────────────────────────
    // Forwards (3 across)
    // Midfielders (4 across)
    // Defenders (3 across)
    // Goalkeeper (1)

    val fwd = listOf("11", "9", "10")
    // Each list runs left to right on screen, and its size must equal the repeat count below or
    // indexing throws.
    val mid = listOf("3", "8", "7", "2")
    val def = listOf("4", "5", "6")
    // GK by special formation place "1"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace)
    ) {
        // Drawn first, so the player rows added later in the Box sit on top of it.
        SetBackground(hasAd, adFrameColor)

        // ── Forwards ──────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = (width * 0.10).dp, top = (width * 0.15).dp, end = (width * 0.10).dp)
        ) {
            // Must match fwd.size.
            repeat(3) { i ->
                Box(modifier = Modifier.weight(1f)) {
                    // A formation place that no player has yields a null player, and if two
                    // players share a place the first in the list is shown.
                    PlayerItem(
                        modifier       = Modifier.align(Alignment.Center),
                        width          = width,
                        player         = players.firstOrNull { it.formationPlace == fwd[i] },
                        primaryColour  = primaryColour,
                        secondaryColour = secondary,
                        onClick        = onClick
                    )
                }
            }
        }

        // ── Midfielders ───────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = (width * 0.025).dp)
                .padding(bottom = (width * 0.13).dp)
        ) {
            // Must match mid.size.
            repeat(4) { i ->
                Box(modifier = Modifier.weight(1f)) {
                    PlayerItem(
                        modifier        = Modifier.align(Alignment.Center),
                        width           = width,
                        player          = players.firstOrNull { it.formationPlace == mid[i] },
                        primaryColour   = primaryColour,
                        secondaryColour = secondary,
                        onClick         = onClick
                    )
                }
            }
        }

        // ── Defenders ─────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (width * 0.10).dp)
                .padding(bottom = (width * 0.30).dp)
        ) {
            // A bottom padding of 0.30 × width keeps this row above the goalkeeper, who sits 0.04
            // × width from the bottom.
            repeat(3) { i ->
                Box(modifier = Modifier.weight(1f)) {
                    PlayerItem(
                        modifier        = Modifier.align(Alignment.Center),
                        width           = width,
                        player          = players.firstOrNull { it.formationPlace == def[i] },
                        primaryColour   = primaryColour,
                        secondaryColour = secondary,
                        onClick         = onClick
                    )
                }
            }
        }

        // ── Goalkeeper ────────────────────────────────────────────────────────
        PlayerItem(
            modifier        = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (width * 0.04).dp),
            width           = width,
            player          = players.firstOrNull { it.formationPlace == "1" },
            primaryColour   = goalkeeper,
            secondaryColour = null,
            hasWhite        = true,
            onClick         = onClick
        )
    }
}
