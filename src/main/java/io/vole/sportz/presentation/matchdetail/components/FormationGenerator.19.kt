package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.layout.Box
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

// Lays out the players of a 3-4-3 formation on a pitch,
// placing each player by formation place and drawing the background behind them.
@Composable
fun Get343d(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
){
    val configuration = LocalConfiguration.current
    // Read once and kept across recompositions, so a later change to screenWidthDp does not move
    // the players until this composable leaves and re-enters composition.
    val width = remember { configuration.screenWidthDp }
    // Pitch height keeps the 390:494 aspect ratio of the background
    val height = remember { width * 494 / 390 }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws children in declaration order, so the background must come first to stay
        // behind every player.
        SetBackground(hasAd, adFrameColor)

        // Every offset is a fraction of screen width, not of pitch height; at 360dp this top
        // padding is 32.4dp. A missing formation place passes null, and a duplicated place shows
        // only the first matching player. Absent kit colours fall back to white and black.
        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = (0.09 * width).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "9" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // End padding widens the aligned item, so the centred player shifts left by half of it; at
        // 360dp, 180dp of padding moves it 90dp. The start padding of place 10 mirrors this to the
        // right.
        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = (width * 0.12).toFloat().dp, end = (width * 0.5).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "11" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(start = (width * 0.5).toFloat().dp, top = (width * 0.12).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "10" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(bottom = (width * 0.35).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "8" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(end = (width * 0.65).toFloat().dp, bottom = (width * 0.15).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "3" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(
                    start = (width * 0.65).toFloat().dp,
                    bottom = (width * 0.15).toFloat().dp
                ),
            width,
            players.firstOrNull { it.formationPlace == "2" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(bottom = 0.dp, top = (width * 0.05).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "7" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = (width * 0.5).toFloat().dp,
                    bottom = (width * 0.3).toFloat().dp
                ),
            width,
            players.firstOrNull { it.formationPlace == "6" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (width * 0.27).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "5" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(end = (width * 0.5).toFloat().dp, bottom = (width * 0.3).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "4" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Only place 1 is highlighted and gets no second kit colour.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (width * 0.04).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "1" },
            kit.colour1 ?: "#FFFFFF",
            null,
            highlighted = true,
            onClick = onClick
        )

    }
}
