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

// Lays out the 5-4-1 pitch: one striker, four midfielders, five defenders and
// the goalkeeper, each place drawn as a player item.
@Composable
fun Get541(
      players: List<Player>,
      kit: Kit,
      hasAd: Boolean = false,
      adFrameColor: String? = null,
      onClick: (String) -> Unit
) {
      val configuration = LocalConfiguration.current
      // Captured once with no key, so a later width change, such as rotation, keeps the old value
      // while this call stays in composition.
      val screenWidthDp = remember { configuration.screenWidthDp }
      // Integer arithmetic keeps a 494:390 pitch ratio and truncates. A width of 390 gives 494 dp,
      // and 411 gives 520 dp (520.6 rounded down).
      val internalHeight = remember { screenWidthDp * 494 / 390 }
  
      // The height is set before the vertical padding, so the padding eats into the fixed height
      // instead of adding to it.
      Box(
            modifier = Modifier
                  .fillMaxWidth()
                  .height(internalHeight.dp)
                  .padding(vertical = XXSpace)
      ) {
            // Box draws children in order, so the background must come first to stay beneath the
            // players.
            SetBackground(hasAd, adFrameColor)
      
            // Offsets scale with the screen width
            val baseHorizontalPadding = (0.025 * screenWidthDp).toDouble()
            // At 390 dp this is 19.5 dp, and the side padding above is 9.75 dp.
            val nonKeeperPaddingFactor = (0.05 * screenWidthDp).toDouble()
      
            // Row 1: ST
            val stPlayer = players.find { it.formationPlace == "9" }
            // Nil kit colours fall back to white with black, and every place repeats the same
            // fallback.
            val colour1_9 = kit.colour1 ?: "#FFFFFF"
            val colour2_9 = kit.colour2 ?: "#000000"
      
            // The width passed is the full screen width, not the width of this Box or of a row
            // cell.
            PlayerItem(
                  modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = (0.15 * screenWidthDp).dp),
                  width = screenWidthDp,
                  player = stPlayer,
                  primaryColour = colour1_9,
                  secondaryColour = colour2_9,
                  onClick = onClick
            )
      
            // Row 2: midfield
            Row(
                  modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                              start = baseHorizontalPadding.dp,
                              end = baseHorizontalPadding.dp,
                              bottom = (0.21 * screenWidthDp).dp
                        ),
                  verticalAlignment = Alignment.Top,
                  horizontalArrangement = Arrangement.Start
            ) {
                  // Each weight-1 box takes an equal share of the row after the side padding. At
                  // 390 dp that is (390 - 2 × 9.75) / 4, about 92.6 dp per midfielder. The back
                  // five get about 74.1 dp each.
                  Box(modifier = Modifier.weight(1f)) {
                        // find returns the first player with this place. A missing place passes
                        // null, and a duplicate place leaves the later player undrawn.
                        val rwPlayer = players.find { it.formationPlace == "11" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier.align(Alignment.Center),
                              width = screenWidthDp,
                              player = rwPlayer,
                              primaryColour = c1,
                              secondaryColour = c2,
                              onClick = onClick
                        )
                  }
            
                  Box(modifier = Modifier.weight(1f)) {
                        val amPlayer = players.find { it.formationPlace == "10" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        // Places 10 and 8 sit lower than places 11 and 7, which get no top offset,
                        // so the midfield four form a shallow arc.
                        PlayerItem(
                              modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = nonKeeperPaddingFactor.dp),
                              width = screenWidthDp,
                              player = amPlayer,
                              primaryColour = c1,
                              secondaryColour = c2,
                              onClick = onClick
                        )
                  }
            
                  Box(modifier = Modifier.weight(1f)) {
                        val amPlayer = players.find { it.formationPlace == "8" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = nonKeeperPaddingFactor.dp),
                              width = screenWidthDp,
                              player = amPlayer,
                              primaryColour = c1,
                              secondaryColour = c2,
                              onClick = onClick
                        )
                  }
            
                  Box(modifier = Modifier.weight(1f)) {
                        val lwPlayer = players.find { it.formationPlace == "7" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier.align(Alignment.Center),
                              width = screenWidthDp,
                              player = lwPlayer,
                              primaryColour = c1,
                              secondaryColour = c2,
                              onClick = onClick
                        )
                  }
            }
      
            // Row 3: back five
            Row(
                  modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                              start = baseHorizontalPadding.dp,
                              end = baseHorizontalPadding.dp,
                              bottom = (0.27 * screenWidthDp).dp
                        ),
                  verticalAlignment = Alignment.Top,
                  horizontalArrangement = Arrangement.Start
            ) {
                  Box(modifier = Modifier.weight(1f)) {
                        val rbPlayer = players.find { it.formationPlace == "3" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier.align(Alignment.Center),
                              width = screenWidthDp,
                              player = rbPlayer,
                              primaryColour = c1,
                              secondaryColour = c2,
                              onClick = onClick
                        )
                  }
            
                  Box(modifier = Modifier.weight(1f)) {
                        val dmPlayer = players.find { it.formationPlace == "4" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = nonKeeperPaddingFactor.dp),
                              width = screenWidthDp,
                              player = dmPlayer,
                              primaryColour = c1,
                              secondaryColour = c2,
                              onClick = onClick
                        )
                  }
            
                  Box(modifier = Modifier.weight(1f)) {
                        val cbPlayer = players.find { it.formationPlace == "5" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        // Place 5 drops by 0.1 of the width, twice as far as places 4 and 6
                        // (0.05), and the outer places 3 and 2 get none, so the back five bow
                        // downward. At 390 dp that is 39 dp against 19.5 dp.
                        PlayerItem(
                              modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = (0.1 * screenWidthDp).dp),
                              width = screenWidthDp,
                              player = cbPlayer,
                              primaryColour = c1,
                              secondaryColour = c2,
                              onClick = onClick
                        )
                  }
            
                  Box(modifier = Modifier.weight(1f)) {
                        val dmPlayer = players.find { it.formationPlace == "6" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = nonKeeperPaddingFactor.dp),
                              width = screenWidthDp,
                              player = dmPlayer,
                              primaryColour = c1,
                              secondaryColour = c2,
                              onClick = onClick
                        )
                  }
            
                  Box(modifier = Modifier.weight(1f)) {
                        val lbPlayer = players.find { it.formationPlace == "2" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier.align(Alignment.Center),
                              width = screenWidthDp,
                              player = lbPlayer,
                              primaryColour = c1,
                              secondaryColour = c2,
                              onClick = onClick
                        )
                  }
            }
      
            // Row 4: Goalkeeper
            val gkPlayer = players.find { it.formationPlace == "1" }
            // The goalkeeper gets only the primary colour. The secondary colour is null, and
            // isGoalKeeper marks the item.
            val gk1 = kit.colour1 ?: "#FFFFFF"
            // The goalkeeper and the back row share BottomCenter, and only their bottom paddings
            // separate them: 0.04 of the width here against 0.27 for the row.
            PlayerItem(
                  modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = (0.04 * screenWidthDp).dp),
                  width = screenWidthDp,
                  player = gkPlayer,
                  primaryColour = gk1,
                  secondaryColour = null,
                  isGoalKeeper = true,
                  onClick = onClick
            )
      }
}
