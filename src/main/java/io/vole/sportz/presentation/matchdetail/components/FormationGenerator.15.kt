package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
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
 * Lays out a 3-5-1-1 pitch, looking up each slot by its formationPlace string. find takes the
 * first match, so a duplicate place shows only one player, and an empty slot passes null to
 * PlayerItem. Null kit colours fall back to white and black.
 */
@Composable
fun Get3511(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (id: String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Read once and kept across recompositions, so every offset below is fixed from the first
    // width.
    val screenWidth =
        remember { configuration.screenWidthDp } // Width of the current screen in .dp

    // Offsets below are fractions of the screen width; the pitch keeps a 390:494 aspect ratio.
    val width = screenWidth
    // Integer arithmetic, e.g. a 360 dp screen gives 360 * 494 / 390 = 456 dp.
    val height = remember { screenWidth * 494 / 390 }

    // All offsets scale from this width. At 390 dp, universalV is 19.5 dp.
    val horizontalPass = width.toFloat()
    val universalV = (width * 0.05).toFloat()

    // At 390 dp, number 10 sits 109.2 dp from the top and number 9 sits 31.2 dp, so 9 is drawn
    // higher.
    val verticalPassAttacker = horizontalPass * 0.28f
    val verticalPassAttacker2 = 0.08f * horizontalPass

    val verticalPassMidfielder = (horizontalPass * 0.1).toFloat()
    val verticalPassMidfielder2 = (horizontalPass * 0.025).toFloat()

    val verticalPassDefender = (horizontalPass * 0.32).toFloat()
    val verticalPassDefender2 = (horizontalPass * 0.45).toFloat()

    val verticalPassKeeper = (horizontalPass * 0.04).toFloat()

    val black = "#000000"
    val white = "#FFFFFF"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace)
    ) {
        // Drawn first so that every player draws on top of the background.
        SetBackground(hasAd, adFrameColor)

        // The attackers
        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = verticalPassAttacker2.dp),
            width,
            players.find { it.formationPlace == "9" },
            kit.colour1 ?: white,
            kit.colour2 ?: black,
            false,
            onClick
        )

        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = verticalPassAttacker.dp),
            width,
            players.find { it.formationPlace == "10" },
            kit.colour1 ?: white,
            kit.colour2 ?: black,
            false,
            onClick
        )

        // All midfielders
        Row(
            Modifier
                .align(Alignment.Center)
                .padding(
                    start = verticalPassMidfielder2.dp,
                    end = universalV.dp,
                    bottom = universalV.dp
                )
        ) {

            // Five equal-weight cells. The outer slots 3 and 2 get no top padding, 8 and 7 drop
            // 19.5 dp and 11 drops 39 dp at 390 dp, which makes the middle line curve.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier.align(Alignment.Center), width,
                    players.find { it.formationPlace == "3" },
                    kit.colour1 ?: white,
                    kit.colour2 ?: black,
                    false,
                    onClick
                )
            }

            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = universalV.dp), width,
                    players.find { it.formationPlace == "8" },
                    kit.colour1 ?: white,
                    kit.colour2 ?: black,
                    false,
                    onClick
                )
            }

            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = verticalPassMidfielder.dp), width,
                    players.find { it.formationPlace == "11" },
                    kit.colour1 ?: white,
                    kit.colour2 ?: black,
                    false,
                    onClick
                )
            }

            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = universalV.dp), width,
                    players.find { it.formationPlace == "7" },
                    kit.colour1 ?: white, kit.colour2 ?: black,
                    false,
                    onClick
                )
            }

            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier.align(Alignment.Center), width,
                    players.find { it.formationPlace == "2" },
                    kit.colour1 ?: white, kit.colour2 ?: black,
                    false,
                    onClick
                )
            }
        }

        // All defenders and the goalkeeper
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = verticalPassDefender2.dp,
                    bottom = verticalPassDefender.dp
                ), width,
            players.find { it.formationPlace == "6" },
            kit.colour1 ?: white, kit.colour2 ?: black,
            false,
            onClick
        )

        // Number 5 sits 105.3 dp above the bottom at 390 dp, lower than 6 and 4 at 124.8 dp.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (horizontalPass * 0.27).toFloat().dp), width,
            players.find { it.formationPlace == "5" },
            kit.colour1 ?: white, kit.colour2 ?: black,
            false,
            onClick
        )


        // The end padding mirrors the start padding on 6, so 4 and 6 sit symmetrically, 175.5 dp
        // from the centre line at 390 dp.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    end = verticalPassDefender2.dp,
                    bottom = verticalPassDefender.dp
                ), width,
            players.find { it.formationPlace == "4" },
            kit.colour1 ?: white, kit.colour2 ?: black,
            false,
            onClick
        )

        // Unlike the outfield players, the keeper passes null as the second colour and true as the
        // flag.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = verticalPassKeeper.dp), width,
            players.find { it.formationPlace == "1" },
            kit.colour1 ?: white, null,
            true, onClick
        )
    }
}
