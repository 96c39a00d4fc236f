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
 * Draws a 4-4-1-1 pitch. Each slot takes the first player whose formationPlace matches its string.
 * A slot with no match gets a null player, and duplicates after the first are never shown. Missing
 * kit colours fall back to white primary and black secondary.
 */
@Composable
fun Get4411(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // remember has no key, so the width read at first composition is kept even if the
    // configuration changes later. xPadding and all offsets below follow this captured value.
    val screenWidthDp = remember { configuration.screenWidthDp }
    // Integer math keeps a 494:390 height-to-width ratio and truncates. For example, 390 gives
    // 494, 360 gives 456, and 411 gives 520 (from 520.6).
    val columnHeight = remember { (494 * screenWidthDp) / 390 }
    // Inset of 2.5% of the width on each side of the two four-player rows, e.g. 9.75dp at 390dp.
    val xPadding = (0.025 * screenWidthDp).dp

    Box (
        modifier = Modifier
            .fillMaxWidth()
            .height(columnHeight.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first so every PlayerItem after it in this Box sits on top of the background.
        SetBackground(hasAd, adFrameColor)
        // All vertical offsets scale with width, not with columnHeight. The "9" sits 10% of the
        // width below the top, e.g. 39dp at 390dp.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidthDp * 0.1f).dp),
            widthScreen = screenWidthDp,
            player = players.find { it.formationPlace=="9" },
            primary = kit.colour1 ?: "#FFFFFF",
            secondary = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // The "10" sits 29% of the width below the top, about 113dp at 390dp, so it falls between
        // the "9" and the midfield row.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidthDp * 0.29f).dp),
            widthScreen = screenWidthDp,
            player = players.find { it.formationPlace=="10" },
            primary = kit.colour1 ?: "#FFFFFF",
            secondary = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        //midfield line
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = xPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Four equal weights split the midfield row into equal cells, centred in the Box. Left
            // to right the order is 11, 8, 4, 7, and each player is centred in its cell.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    widthScreen = screenWidthDp,
                    player = players.find { it.formationPlace=="11" },
                    primary = kit.colour1 ?: "#FFFFFF",
                    secondary = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box (
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    widthScreen = screenWidthDp,
                    player = players.find { it.formationPlace=="8" },
                    primary = kit.colour1 ?: "#FFFFFF",
                    secondary = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box (
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    widthScreen = screenWidthDp,
                    player = players.find { it.formationPlace=="4" },
                    primary = kit.colour1 ?: "#FFFFFF",
                    secondary = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box (
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    widthScreen = screenWidthDp,
                    player = players.find { it.formationPlace=="7" },
                    primary = kit.colour1 ?: "#FFFFFF",
                    secondary = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        //defence line
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = xPadding)
                .padding(bottom = (0.27 * screenWidthDp).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Same four-cell layout for defence, left to right 3, 6, 5, 2. The row is lifted 27%
            // of the width from the bottom, about 105dp at 390dp. The goalkeeper below it sits 4%
            // up, about 16dp.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    widthScreen = screenWidthDp,
                    player = players.find { it.formationPlace=="3" },
                    primary = kit.colour1 ?: "#FFFFFF",
                    secondary = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box (
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    widthScreen = screenWidthDp,
                    player = players.find { it.formationPlace=="6" },
                    primary = kit.colour1 ?: "#FFFFFF",
                    secondary = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box (
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    widthScreen = screenWidthDp,
                    player = players.find { it.formationPlace=="5" },
                    primary = kit.colour1 ?: "#FFFFFF",
                    secondary = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box (
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    widthScreen = screenWidthDp,
                    player = players.find { it.formationPlace=="2" },
                    primary = kit.colour1 ?: "#FFFFFF",
                    secondary = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        //goalkeeper
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidthDp * 0.04).dp),
            widthScreen = screenWidthDp,
            player = players.find { it.formationPlace=="1" },
            primary = kit.colour1 ?: "#FFFFFF",
            secondary = null,
            goalkeeper = true,
            onClick = onClick
        )
    }
}
