/*
 * Draws a team's line-up as shirt markers laid over a pitch image on the match-detail screen.
 * GetFormationView maps a formation code to one layout composable. Each layout reads the screen
 * width once, sizes a pitch box from it and emits SetBackground first so the pitch lies
 * underneath. It then places PlayerItem markers with Box alignments, Rows of equally weighted
 * cells and paddings given as fractions of that width. Players are matched by their formationPlace
 * string with a first-match lookup, so a place with no match still draws an empty shirt.
 * PlayerItem turns one Player into a shirt, number, event badges and name plate, and reports a tap
 * through onClick as the player's id.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import io.vole.sportz.R
import io.vole.sportz.domain.model.Kit
import io.vole.sportz.domain.model.Player
import io.vole.sportz.ui.theme.BgMainDark
import io.vole.sportz.ui.theme.ColorGrayStroke
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.formationLineUpText
import io.vole.sportz.ui.theme.formationName

// Picks the layout for the given formation name and passes the squad to it; unknown names draw nothing.
@Composable
fun GetFormationView(formation: String, players: List<Player>, kit: Kit, hasAd: Boolean = false, adFrameColor: String? = null, onClick: (String) -> Unit) {
    // The formation string must equal one key exactly, including case and the trailing letter of
    // "343d", so values such as "4-4-2" or "343D" fall through to else. The else branch emits
    // nothing at all, not even the pitch background, so the caller's slot stays empty. All five
    // arguments are forwarded unchanged. Inside the layouts, adFrameColor only reaches
    // SetBackground.
    when (formation) {
        "343" -> Get343(players, kit, hasAd, adFrameColor, onClick)
        "352" -> Get352(players, kit, hasAd, adFrameColor, onClick)
        "433" -> Get433(players, kit, hasAd, adFrameColor, onClick)
        "442" -> Get442(players, kit, hasAd, adFrameColor, onClick)
        "451" -> Get451(players, kit, hasAd, adFrameColor, onClick)
        "532" -> Get532(players, kit, hasAd, adFrameColor, onClick)
        "541" -> Get541(players, kit, hasAd, adFrameColor, onClick)
        "3142" -> Get3142(players, kit, hasAd, adFrameColor, onClick)
        "3241" -> Get3241(players, kit, hasAd, adFrameColor, onClick)
        "3331" -> Get3331(players, kit, hasAd, adFrameColor, onClick)
        "3412" -> Get3412(players, kit, hasAd, adFrameColor, onClick)
        "3421" -> Get3421(players, kit, hasAd, adFrameColor, onClick)
        "343d" -> Get343d(players, kit, hasAd, adFrameColor, onClick)
        "3511" -> Get3511(players, kit, hasAd, adFrameColor, onClick)
        "4132" -> Get4132(players, kit, hasAd, adFrameColor, onClick)
        "4141" -> Get4141(players, kit, hasAd, adFrameColor, onClick)
        "4222" -> Get4222(players, kit, hasAd, adFrameColor, onClick)
        "4231" -> Get4231(players, kit, hasAd, adFrameColor, onClick)
        "4240" -> Get4240(players, kit, hasAd, adFrameColor, onClick)
        "4312" -> Get4312(players, kit, hasAd, adFrameColor, onClick)
        "4321" -> Get4321(players, kit, hasAd, adFrameColor, onClick)
        "4411" -> Get4411(players, kit, hasAd, adFrameColor, onClick)
        "41212" -> Get41212(players, kit, hasAd, adFrameColor, onClick)
        else -> {}
    }
}

// Lays out a 4-4-2 pitch with its players and background.
@Composable
fun Get442(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    // LocalConfiguration.current is read during composition. Its width in dp is the single scale
    // for the pitch height, every offset and every marker size in this layout.
    val configuration = LocalConfiguration.current
    // remember has no key, so the width captured on the first composition is reused on later
    // recompositions of this call. A different width only takes effect once this call leaves
    // composition and enters it again.
    val screenWidth = remember { configuration.screenWidthDp }

    // Pitch height scales with the screen width.
    val height = remember { screenWidth * 496 / 392 }

    // The height uses Int arithmetic. A 360 dp screen gives 360 * 496 / 392 = 455 dp (455.5
    // truncated), while the 494:390 ratio used by the other layouts gives 456 dp for the same
    // width. The vertical XXSpace padding is taken out of this height, so the pitch image and the
    // markers share the smaller inner area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart,
    ) {
        // Int times Double gives Double, and .dp accepts it directly. For a 360 dp screen these
        // values are 54 dp from the top for the strikers, 10.8 dp of gap on each side of the
        // striker pair, and 9 dp of side inset for the two four-player lines.
        val itemTopPadding = screenWidth * 0.15
        // This value is applied as end padding on the first striker and start padding on the
        // second. The shirts therefore end up 2 x 10.8 = 21.6 dp apart at 360 dp.
        val itemStartPadding = screenWidth * 0.03
        // Used for the midfield and defence rows. The four weighted cells share 360 - 2 x 9 = 342
        // dp, so each cell is 85.5 dp wide.
        val sectionSpacing = screenWidth * 0.025
        // Emitted first because a Box draws its children in emission order. Moving this call below
        // the players would paint the pitch over them.
        SetBackground(hasAd, adFrameColor)
        // This Row has no weighted children, so it wraps its two markers and is centred
        // horizontally. At 360 dp each marker is 82.8 dp wide plus 10.8 dp of inner padding,
        // giving a centred block of 187.2 dp.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = itemTopPadding.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The arguments here are positional: modifier, size, player, shirtColor, numberColor,
            // then false for isGK, with onClick last. Reordering PlayerItem's parameters would
            // silently rebind them. find returns the first player whose place is "9", or null,
            // which still draws a bare shirt with no number or name.
            PlayerItem(
                modifier = Modifier.padding(end = itemStartPadding.dp),
                screenWidth, players.find { it.formationPlace == "9" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                false,
                onClick,
            )
            // The kit fallbacks are white for a null colour1 and black for a null colour2. Both
            // are "#RRGGBB" strings that parseColor inside PlayerItem accepts. A non-null kit
            // colour is passed through as it is.
            PlayerItem(
                modifier = Modifier.padding(start = itemStartPadding.dp),
                size = screenWidth,
                player = players.find { it.formationPlace == "10" },
                shirtColor = kit.colour1 ?: "#FFFFFF",
                numberColor = kit.colour2 ?: "#000000",
                onClick = onClick,
            )
        }
        // Midfield line. A child centred in a fixed Box with bottom padding has its content lifted
        // by half that padding. At 360 dp the 72 dp bottom padding raises the four midfielders 36
        // dp above the pitch centre. No horizontalArrangement is given, but the weighted cells
        // fill the Row, so that default has no visible effect.
        Row(
            modifier = Modifier.align(Alignment.Center)
                .padding(horizontal = sectionSpacing.dp)
                .padding(bottom = (screenWidth * 0.2).dp)
        ) {
            // Weight 1f on each cell makes the four cells equal, 85.5 dp each at 360 dp. That is
            // wider than the 82.8 dp marker, which the child's align(Center) places in the middle
            // of the cell and so overrides the TopStart contentAlignment.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // The left-to-right order of these cell Boxes decides where each place appears:
                // "11" leftmost, then "8", "4" and "7". Swapping two Boxes swaps those players on
                // the pitch.
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "11" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "8" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "4" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }
        // Back line anchored to the bottom edge. At 360 dp its 111.6 dp bottom padding leaves room
        // below for the goalkeeper, whose 68.4 dp marker ends 14.4 + 68.4 = 82.8 dp above the
        // bottom, leaving a 28.8 dp gap. The places run "3", "6", "5", "2" from left to right.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = sectionSpacing.dp)
                .padding(bottom = (screenWidth * 0.31).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Same 85.5 dp cells as the midfield at 360 dp, because both rows use the same 9 dp
            // side inset.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }
        // Goalkeeper. A null numberColor makes PlayerItem draw the number in white, and isGK true
        // swaps in the goalkeeper shirt drawable, which ignores shirtColor. Its 14.4 dp bottom
        // offset at 360 dp keeps it clear of the back four.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).dp),
            size = screenWidth,
            player = players.find { it.formationPlace == "1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick,
        )
    }
}

/**
 * Draws the 4-1-2-1-2 diamond: two strikers, "8" at the top of the diamond, the wide pair "11" and
 * "7", "4" at the base, the back four and the goalkeeper. The three middle tiers are centred on
 * the pitch and moved only by their vertical paddings. Their spacing therefore depends on the
 * factors 0.58, 0.2 and 0.17 alone.
 */
@Composable
fun Get41212(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    // The configuration is read once here, and only its width is used.
    val configuration = LocalConfiguration.current
    val screenWidthDp = remember { configuration.screenWidthDp }
    // At 411 dp this is 203034 / 390 = 520 dp with the fraction dropped. At 390 dp it is exactly
    // 494 dp.
    val boxHeight = remember { screenWidthDp * 494 / 390 }  // Pitch aspect ratio

    // Box is emitted as the body. Returning its result leaves the function's type as Unit, like
    // the other layouts.
    return Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(boxHeight.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn before the markers so that it stays beneath them.
        SetBackground(hasAd, adFrameColor)
        // The strikers sit close to the top edge. At 360 dp the top padding is about 8.3 dp, far
        // less than the 54 dp that Get442 and Get532 give their striker pairs.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidthDp * 0.023).dp), // Offsets scale with the screen width
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // firstOrNull with a predicate behaves like find: the first player with place "9", or
            // null.
            PlayerItem(
                modifier = Modifier.padding(end = (screenWidthDp * 0.03).dp),
                size = screenWidthDp,
                player = players.firstOrNull { it.formationPlace == "9" },
                shirtColor = kit.colour1 ?: "#FFFFFF",
                numberColor = kit.colour2 ?: "#000000",
                onClick = onClick
            )
            PlayerItem(
                modifier = Modifier.padding(start = (screenWidthDp * 0.03).dp),
                size = screenWidthDp,
                player = players.firstOrNull { it.formationPlace == "10" },
                shirtColor = kit.colour1 ?: "#FFFFFF",
                numberColor = kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }

        // Top of the diamond. Centred with a bottom padding of 0.58 of the width, it rises by half
        // that padding: 104.4 dp above the centre at 360 dp. Its 68.4 dp marker therefore spans
        // roughly 70 to 139 dp above the centre.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = (screenWidthDp * 0.58).dp),
            size = screenWidthDp,
            player = players.firstOrNull { it.formationPlace == "8" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // The wide pair. Its 72 dp bottom padding at 360 dp lifts it 36 dp above the centre,
        // between "8" and "4". Without weights the Row wraps both markers and their 10.8 dp gaps
        // and stays centred.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = (screenWidthDp * 0.2).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Left of the pair. The 0.03 end padding here and the matching start padding on "7"
            // make a 21.6 dp gap at 360 dp.
            PlayerItem(
                modifier = Modifier.padding(end = (screenWidthDp * 0.03).dp),
                size = screenWidthDp,
                player = players.firstOrNull { it.formationPlace == "11" },
                shirtColor = kit.colour1 ?: "#FFFFFF",
                numberColor = kit.colour2 ?: "#000000",
                onClick = onClick
            )
            PlayerItem(
                modifier = Modifier.padding(start = (screenWidthDp * 0.03).dp),
                size = screenWidthDp,
                player = players.firstOrNull { it.formationPlace == "7" },
                shirtColor = kit.colour1 ?: "#FFFFFF",
                numberColor = kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }

        // Base of the diamond. Top padding on a centred child pushes its content down by half the
        // padding: 0.17 x 360 / 2 = 30.6 dp below the centre.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = (screenWidthDp * 0.17).dp),
            size = screenWidthDp,
            player = players.firstOrNull { it.formationPlace == "4" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Back four. At 360 dp it sits 82.8 dp above the bottom edge, lower on the pitch than the
        // 111.6 dp of Get442. The goalkeeper's marker ends at 14.4 + 68.4 = 82.8 dp, so the two
        // touch without overlapping.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (screenWidthDp * 0.025).dp)
                .padding(bottom = (screenWidthDp * 0.23).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The cells give no contentAlignment, so they default to TopStart. Each child's
            // align(Center) overrides this, as in the weighted rows of the other layouts.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Goalkeeper with white numbers and the untinted goalkeeper shirt.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidthDp * 0.04).dp),
            size = screenWidthDp,
            player = players.firstOrNull { it.formationPlace == "1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick
        )

    }
}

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
    // Only the width is read from the configuration.
    val configuration = LocalConfiguration.current
    // Despite how it is used elsewhere, this holds the screen width. It is passed as size to each
    // PlayerItem, which derives its 0.23 x 0.19 box from it.
    val itemWidth = remember { configuration.screenWidthDp }
    // A 390 dp screen gives exactly 494 dp. Other widths are truncated by the Int division, for
    // example 456 dp at 360 dp.
    val itemHeight = remember { itemWidth * 494 / 390 }
    // Side inset for the forward and midfield rows, 46.8 dp on each side at 360 dp. This narrows
    // each of their three cells to (360 - 93.6) / 3 = 88.8 dp and pulls the wide players in from
    // the touchlines.
    val abs = itemWidth * 0.13
    // No contentAlignment is given, so children default to TopStart. Each child here sets its own
    // align, so that default is never used.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight.dp)
            .padding(vertical = XXSpace)
    ) {
        // Emitted first so that it is drawn under the markers.
        SetBackground(hasAd, adFrameColor)
        // Forward line, 54 dp below the top at 360 dp, with places "11", "9" and "10" from left to
        // right. Arrangement.Center has no visible effect because the weighted cells use up the
        // whole width.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (itemWidth * 0.15).dp)
                .padding(horizontal = abs.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The first cell of three equal weights. Its marker is centred in the 88.8 dp cell.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "11" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "9" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "10" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Midfield: places "8", "4" and "7", lifted by half of the 72 dp bottom padding, that is
        // 36 dp above the centre at 360 dp.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = (0.2 * itemWidth).dp)
                .padding(horizontal = abs.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The three cells here are 88.8 dp wide at 360 dp, because this row shares the 46.8 dp
            // inset of the forward line.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "8" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "4" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Back four with the narrower 9 dp inset, so its four cells are 85.5 dp each at 360 dp.
        // The bottom padding is 111.6 dp.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (0.025 * itemWidth).dp)
                .padding(bottom = (0.31 * itemWidth).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left to right the defence is "3", "6", "5", "2". Changing the order of these cells
            // changes which side each player appears on.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = itemWidth,
                    player = players.find { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Goalkeeper, 14.4 dp above the bottom at 360 dp, with white numbers because numberColor
        // is null.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (itemWidth * 0.04).dp),
            size = itemWidth,
            player = players.find { it.formationPlace == "1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick
        )
    }
}

// Places the players of a 4-5-1 formation on the pitch board, coloured from the kit.
@Composable
fun Get451(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit,
) {
    // Only the configuration's width is used below.
    val configuration = LocalConfiguration.current
    // scrw is the screen width in dp, taken once, and it scales each offset in this layout.
    val scrw = remember { configuration.screenWidthDp }
    // Pitch height keeps the 390 x 494 aspect ratio of the board
    val h = remember { scrw * 494 / 390 }
    // col is the outer Box modifier, held in a val and used once. It gives the Box full width, the
    // computed height and the vertical XXSpace inset.
    val col = Modifier
        .fillMaxWidth()
        .height(h.dp)
        .padding(vertical = XXSpace)

    // Apart from the back four, the markers are direct children of this fixed-size Box. Each is
    // positioned by its own alignment and padding, so the half-padding shifts below can be read
    // directly.
    Box(modifier = col) {
        // Named arguments: the parameter of SetBackground is called color.
        SetBackground(hasAd = hasAd, color = adFrameColor)
        // Lone striker. Int times 0.13f is a Float, 46.8 dp at 360 dp from the top.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "9" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (scrw * 0.13f).dp)
        )
        // Central midfielder "10". Its 14.4 dp bottom padding at 360 dp lifts it only 7.2 dp above
        // the centre, lower than "8" and "4".
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "10" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = (scrw * 0.04f).dp)
        )
        // "8" sits left of centre. End padding of 0.42 x 360 = 151.2 dp on a centred child moves
        // it 75.6 dp left, and the 61.2 dp bottom padding lifts it 30.6 dp. The Double product is
        // converted with toFloat before .dp.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "8" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(end = (scrw * 0.42).toFloat().dp, bottom = (scrw * 0.17f).dp)
        )
        // "4" mirrors "8" with start padding, 75.6 dp right of centre and 30.6 dp up at 360 dp.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "4" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = (scrw * 0.42).toFloat().dp, bottom = (scrw * 0.17f).dp)
        )
        // Wide midfielder "11", held 9 dp from the left edge by CenterStart plus start padding.
        // Its 180 dp bottom padding lifts it 90 dp, so the wide players stand higher than the
        // three central ones.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "11" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = (scrw * 0.025f).dp, bottom = (scrw * 0.5f).dp)
        )
        // "7" is the right-hand mirror of "11", anchored with CenterEnd and end padding.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "7" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = (scrw * 0.025f).dp, bottom = (scrw * 0.5f).dp)
        )


        // Back four, 9 dp side inset and 111.6 dp from the bottom at 360 dp, with cells "3", "6",
        // "5", "2".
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
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    size = scrw,
                    player = players.find { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    size = scrw,
                    player = players.find { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    size = scrw,
                    player = players.find { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

        }

        // Goalkeeper at 14.4 dp from the bottom at 360 dp. The named arguments let isGK come
        // before modifier.
        PlayerItem(
            size = scrw,
            player = players.find { it.formationPlace == "1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (scrw * 0.04).toFloat().dp)
        )
    }
}

/**
 * Draws a 4-4-1-1: striker "9" near the top, "10" directly beneath it, a flat midfield four
 * through the pitch centre, the back four and the goalkeeper. Players are taken from the list by
 * formation place, and missing places show empty shirts.
 */
@Composable
fun Get4411(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    // The configuration is read during composition.
    val configuration = LocalConfiguration.current
    val screenWidthDp = remember { configuration.screenWidthDp }
    // The product is computed before the division, so the Int result matches the other layouts,
    // for example 456 dp at 360 dp.
    val columnHeight = remember { (494 * screenWidthDp) / 390 }
    // A shared side inset already converted to Dp, 9 dp at 360 dp, used by the midfield and
    // defence rows.
    val xPadding = (0.025 * screenWidthDp).dp

    // The TopStart contentAlignment only applies to children without their own align. Each child
    // here sets one.
    Box (
        modifier = Modifier
            .fillMaxWidth()
            .height(columnHeight.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first so that it lies beneath the markers.
        SetBackground(hasAd, adFrameColor)
        // "9" sits 36 dp below the top at 360 dp. Int times 0.1f is a Float.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidthDp * 0.1f).dp),
            size = screenWidthDp,
            player = players.find { it.formationPlace=="9" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // "10" starts at 104.4 dp. That is exactly where the 68.4 dp tall marker of "9" ends (36 +
        // 68.4), so the two stack on the centre line and touch without overlapping.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidthDp * 0.29f).dp),
            size = screenWidthDp,
            player = players.find { it.formationPlace=="10" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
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
            // The midfield Row has no vertical padding, so this line is centred exactly on the
            // pitch centre. Left to right its cells hold "11", "8", "4" and "7", each 85.5 dp wide
            // at 360 dp.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    size = screenWidthDp,
                    player = players.find { it.formationPlace=="11" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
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
                    size = screenWidthDp,
                    player = players.find { it.formationPlace=="8" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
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
                    size = screenWidthDp,
                    player = players.find { it.formationPlace=="4" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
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
                    size = screenWidthDp,
                    player = players.find { it.formationPlace=="7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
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
            // Defence, 97.2 dp above the bottom at 360 dp. The goalkeeper's marker ends at 82.8
            // dp, which leaves a 14.4 dp gap.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center),
                    size = screenWidthDp,
                    player = players.find { it.formationPlace=="3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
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
                    size = screenWidthDp,
                    player = players.find { it.formationPlace=="6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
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
                    size = screenWidthDp,
                    player = players.find { it.formationPlace=="5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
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
                    size = screenWidthDp,
                    player = players.find { it.formationPlace=="2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        //goalkeeper
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidthDp * 0.04).dp),
            size = screenWidthDp,
            player = players.find { it.formationPlace=="1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick
        )
    }
}

// Lays out a 4-1-4-1 formation over the background: the striker at the top,
// a row of four midfielders, a holding midfielder in the centre, a back four
// and the goalkeeper at the bottom.
@Composable
fun Get4141(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The width is remembered once and scales the whole layout.
    val screenWidth = remember { configuration.screenWidthDp }
    // Pitch height in a 494:390 ratio to the screen width
    val height = remember { screenWidth * 494 / 390 }

    // Modifier for the pitch box, reused in the Box call below.
    val boxModifier = Modifier
        .fillMaxWidth()
        .height(height.dp)
        .padding(vertical = XXSpace)

    // The Box's TopStart default is overridden by the align of each child.
    Box(modifier = boxModifier, contentAlignment = Alignment.TopStart) {
        SetBackground(hasAd, adFrameColor)

        // The lookup result is kept in a local before the call. A missing "9" gives null and an
        // empty shirt.
        val modPlayer9 = players.find { it.formationPlace == "9" }
        // Positional call: modifier, size, player, shirtColor and numberColor. onClick is named so
        // that isGK keeps its default of false. At 360 dp the striker's top is 36 dp below the
        // edge.
        PlayerItem(Modifier
            .align(Alignment.TopCenter)
            .padding(top = (screenWidth * 0.10f).dp), screenWidth, modPlayer9, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)

        // Midfield four 108 dp below the top at 360 dp. The striker's marker ends at 36 + 68.4 =
        // 104.4 dp, leaving 3.6 dp between them.
        Row(
            modifier = Modifier.align(Alignment.TopCenter)
                .padding(horizontal = (screenWidth * 0.025).dp)
                .padding(top = (screenWidth * 0.30f).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Cells left to right hold "11", "10", "8", "7", each 85.5 dp wide at 360 dp.
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer11 = players.find { it.formationPlace == "11" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer11, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer10 = players.find { it.formationPlace == "10" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer10, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer8 = players.find { it.formationPlace == "8" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer8, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer7 = players.find { it.formationPlace == "7" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer7, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
        }

        // The holding midfielder is looked up on its own because it is not inside a Row.
        val modPlayer4 = players.find { it.formationPlace == "4" }
        // Top padding on a centred child moves it down by half: 10.8 dp below the pitch centre at
        // 360 dp.
        PlayerItem(Modifier
            .align(Alignment.Center)
            .padding(top = (screenWidth * 0.06f).dp), screenWidth, modPlayer4, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)

        // Back four at 97.2 dp from the bottom at 360 dp, in the order "3", "6", "5", "2".
        Row(
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(horizontal = (screenWidth * 0.025).dp)
                .padding(bottom = (screenWidth * 0.27).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer3 = players.find { it.formationPlace == "3" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer3, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer6 = players.find { it.formationPlace == "6" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer6, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer5 = players.find { it.formationPlace == "5" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer5, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val modPlayer2 = players.find { it.formationPlace == "2" }
                PlayerItem(Modifier.align(Alignment.Center), screenWidth, modPlayer2, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000", onClick = onClick)
            }
        }

        // The goalkeeper is looked up by place "1".
        val modPlayer1 = players.find { it.formationPlace == "1" }
        // Fully positional after the player: null numberColor, then true for isGK, then onClick.
        // The goalkeeper gets white numbers and the untinted goalkeeper shirt.
        PlayerItem(Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = (screenWidth * 0.04).dp), screenWidth, modPlayer1, kit.colour1 ?: "#FFFFFF", null, true, onClick)

    }
}

// Lays out a 4-2-3-1 formation: sizes a pitch box from the screen width and places each player by formation place.
@Composable
fun Get4231(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Unkeyed remember: the width stays as first read while this call remains in composition.
    val screenWidth = remember { configuration.screenWidthDp }
    // At 360 dp the height is 456 dp, and at 390 dp exactly 494 dp.
    val height = remember { (screenWidth * 494) / 390 }

    // The modifiers are chained on one line: full width, computed height, vertical XXSpace inset.
    Box(
        modifier = Modifier.fillMaxWidth().height(height.dp).padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // Emitted first so that the markers cover it.
        SetBackground(hasAd, adFrameColor)

        // Lone striker 18 dp below the top at 360 dp.
        PlayerItem(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = (screenWidth * 0.05f).dp),
            size = screenWidth,
            player = players.find { it.formationPlace == "9" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // The attacking three sit 97.2 dp below the top with 46.8 dp side insets at 360 dp. Their
        // cells are 88.8 dp wide and hold "11", "10", "7". The 79.2 dp gap between the striker's
        // top and this row is wider than the striker marker's 68.4 dp height.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidth * 0.27f).dp)
                .padding(horizontal = (screenWidth * 0.13).toFloat().dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each attacking cell has weight 1f. Its marker is centred in the cell.
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), size = screenWidth, player = players.find { it.formationPlace == "11" }, shirtColor = kit.colour1 ?: "#FFFFFF", numberColor = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), size = screenWidth, player = players.find { it.formationPlace == "10" }, shirtColor = kit.colour1 ?: "#FFFFFF", numberColor = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), size = screenWidth, player = players.find { it.formationPlace == "7" }, shirtColor = kit.colour1 ?: "#FFFFFF", numberColor = kit.colour2 ?: "#000000", onClick = onClick)
            }
        }

        // Double pivot. An end padding of 90 dp at 360 dp on a centred child moves "4" 45 dp left
        // of centre, on the vertical centre line.
        PlayerItem(
            modifier = Modifier.align(Alignment.Center).padding(end = (screenWidth * 0.25f).dp),
            size = screenWidth,
            player = players.find { it.formationPlace == "4" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // "8" mirrors "4" with start padding, 45 dp right of centre at 360 dp.
        PlayerItem(
            modifier = Modifier.align(Alignment.Center).padding(start = (screenWidth * 0.25f).dp),
            size = screenWidth,
            player = players.find { it.formationPlace == "8" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Back four at 97.2 dp from the bottom, with cells "3", "6", "5", "2".
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (screenWidth * 0.025).toFloat().dp)
                .padding(bottom = (screenWidth * 0.27).toFloat().dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), size = screenWidth, player = players.find { it.formationPlace == "3" }, shirtColor = kit.colour1 ?: "#FFFFFF", numberColor = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), size = screenWidth, player = players.find { it.formationPlace == "6" }, shirtColor = kit.colour1 ?: "#FFFFFF", numberColor = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), size = screenWidth, player = players.find { it.formationPlace == "5" }, shirtColor = kit.colour1 ?: "#FFFFFF", numberColor = kit.colour2 ?: "#000000", onClick = onClick)
            }
            Box(Modifier.weight(1f)) {
                PlayerItem(modifier = Modifier.align(Alignment.Center), size = screenWidth, player = players.find { it.formationPlace == "2" }, shirtColor = kit.colour1 ?: "#FFFFFF", numberColor = kit.colour2 ?: "#000000", onClick = onClick)
            }
        }

        // Goalkeeper, 14.4 dp above the bottom at 360 dp, with white numbers.
        PlayerItem(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = (screenWidth * 0.04).toFloat().dp),
            size = screenWidth,
            player = players.find { it.formationPlace == "1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick
        )
    }
}

// Places the players of a 4-3-2-1 formation on the pitch.
@Composable
fun Get4321(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The width in dp is remembered without a key for this call.
    val screenWidthDp = remember { configuration.screenWidthDp }
    // Pitch height keeps a 494:390 ratio to the screen width.
    val height = remember { screenWidthDp * 494 / 390 }
    // No contentAlignment is given, and every child sets its own align.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace)
    ) {
        // Emitted first so that the pitch is drawn under the markers.
        SetBackground(hasAd, adFrameColor)

        // The striker is looked up before its marker is emitted.
        val forward1 = players.find { it.formationPlace == "9" }
        // Striker 18 dp below the top at 360 dp.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidthDp * 0.05f).dp),
            size = screenWidthDp,
            player = forward1,
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // The two attacking midfielders. Insets of 79.2 dp on each side at 360 dp leave (360 -
        // 158.4) / 2 = 100.8 dp per cell. This pulls "11" and "10" in towards the centre line,
        // 97.2 dp below the top.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    start = (screenWidthDp * 0.22f).dp,
                    top = (screenWidthDp * 0.27f).dp,
                    end = (screenWidthDp * 0.22f).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each cell does its own lookup. A duplicated place would show only its first entry.
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "11" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = player,
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "10" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = player,
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Three central midfielders through the pitch centre. The 46.8 dp insets make 88.8 dp
        // cells at 360 dp, holding "7", "4" and "8" from left to right.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = (0.13 * screenWidthDp).toFloat().dp,
                    end = (0.13 * screenWidthDp).toFloat().dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // "7" is in the left cell of this line, with "8" in the right one.
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "7" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = player,
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "4" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = player,
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "8" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = player,
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Back four with a 9 dp inset, 97.2 dp above the bottom at 360 dp.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (0.025 * screenWidthDp).toFloat().dp)
                .padding(bottom = (0.27 * screenWidthDp).toFloat().dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "3" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = player,
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "6" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = player,
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "5" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = player,
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val player = players.find { it.formationPlace == "2" }
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidthDp,
                    player = player,
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // The goalkeeper is looked up by place "1".
        val goalkeeper = players.find { it.formationPlace == "1" }
        // isGK true selects the goalkeeper shirt, and the null numberColor gives white numbers.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (0.04 * screenWidthDp).toFloat().dp),
            size = screenWidthDp,
            player = goalkeeper,
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick
        )
    }
}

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
    // The configuration provides the width only.
    val configuration = LocalConfiguration.current
    // Read once per entry into composition, because remember has no key.
    val screenWidth = remember { configuration.screenWidthDp }
    // This is the pitch box height, not the device height: 494 * width / 390, that is 456 dp at
    // 360 dp.
    val screenHeight = remember { 494 * screenWidth / 390 }
    // The explicit TopStart alignment is overridden by each child's own align.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(screenHeight.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is the first child, so it lies underneath.
        SetBackground(hasAd, adFrameColor)
        // Strikers 9,10 at 15% padding
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidth * 0.15).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // End padding here and start padding on "10" leave 21.6 dp between the strikers at 360
            // dp. The Row wraps the pair and is centred.
            PlayerItem(
                modifier = Modifier.padding(end = (screenWidth * 0.03).dp),
                size = screenWidth,
                player = players.firstOrNull { it.formationPlace == "9" },
                shirtColor = kit.colour1 ?: "#FFFFFF",
                numberColor = kit.colour2 ?: "#000000",
                onClick = onClick
            )
            PlayerItem(
                modifier = Modifier.padding(start = (screenWidth * 0.03).dp),
                size = screenWidth,
                player = players.firstOrNull { it.formationPlace == "10" },
                shirtColor = kit.colour1 ?: "#FFFFFF",
                numberColor = kit.colour2 ?: "#000000",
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
            // The midfield cells are 88.8 dp wide at 360 dp, because of the 46.8 dp side insets.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "11" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // The middle cell holds "8".
            Box(
                modifier = Modifier.weight(1F)
            ) {
                // Top padding inside a wrapping cell makes this cell 21.6 dp taller at 360 dp and
                // puts "8" that far below "11" and "7". Those two share the Row's top edge because
                // verticalAlignment is Top.
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            top = (screenWidth * 0.06).dp
                        ),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "8" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // Right midfielder "7", level with "11".
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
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
            // The back five share 360 - 18 = 342 dp, so each cell is 68.4 dp. Modifier.width
            // yields to the cell's maximum, so these markers are drawn 68.4 dp wide instead of
            // 82.8 dp.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // "4" is dropped 18 dp below the outer defenders at 360 dp.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            top = (screenWidth * 0.05).dp
                        ),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "4" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // Centre back "5" is dropped 36 dp, twice the step of "4" and "6", so the back line
            // curves down towards the goal.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            top = (screenWidth * 0.10).dp
                        ),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // "6" mirrors "4" with an 18 dp drop.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            top = (screenWidth * 0.05).dp
                        ),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // Outer defender "2" sits level with "3" on the Row's top edge.
            Box(modifier = Modifier.weight(1F)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Goal keeper at 4%
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).dp),
            size = screenWidth,
            player = players.firstOrNull { it.formationPlace == "1" },
            isGK = true,
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            onClick = onClick
        )
    }
}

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
      // The screen width in dp, kept for this call's lifetime.
      val screenWidthDp = remember { configuration.screenWidthDp }
      // 456 dp at 360 dp, from Int arithmetic.
      val internalHeight = remember { screenWidthDp * 494 / 390 }
  
      // Children without their own align would fall back to TopStart. Every child below sets one.
      Box(
            modifier = Modifier
                  .fillMaxWidth()
                  .height(internalHeight.dp)
                  .padding(vertical = XXSpace)
      ) {
            // Drawn first, under all the markers.
            SetBackground(hasAd, adFrameColor)
      
            // Offsets scale with the screen width
            val baseHorizontalPadding = (0.025 * screenWidthDp).toDouble()
            val nonKeeperPaddingFactor = (0.05 * screenWidthDp).toDouble()
      
            // Row 1: ST
            val stPlayer = players.find { it.formationPlace == "9" }
            // The colour fallbacks for the striker are kept in locals. The cells below recompute
            // the same white and black defaults.
            val colour1_9 = kit.colour1 ?: "#FFFFFF"
            val colour2_9 = kit.colour2 ?: "#000000"
      
            // Lone striker 54 dp below the top at 360 dp.
            PlayerItem(
                  modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = (0.15 * screenWidthDp).dp),
                  size = screenWidthDp,
                  player = stPlayer,
                  shirtColor = colour1_9,
                  numberColor = colour2_9,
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
                  // The midfield four are centred with a 75.6 dp bottom padding at 360 dp, in
                  // cells of 85.5 dp. "11" is in the leftmost cell.
                  Box(modifier = Modifier.weight(1f)) {
                        val rwPlayer = players.find { it.formationPlace == "11" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier.align(Alignment.Center),
                              size = screenWidthDp,
                              player = rwPlayer,
                              shirtColor = c1,
                              numberColor = c2,
                              onClick = onClick
                        )
                  }
            
                  // "10" and the next cell's "8" drop by nonKeeperPaddingFactor, so the two inner
                  // midfielders sit 18 dp below the wide pair.
                  Box(modifier = Modifier.weight(1f)) {
                        val amPlayer = players.find { it.formationPlace == "10" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = nonKeeperPaddingFactor.dp),
                              size = screenWidthDp,
                              player = amPlayer,
                              shirtColor = c1,
                              numberColor = c2,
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
                              size = screenWidthDp,
                              player = amPlayer,
                              shirtColor = c1,
                              numberColor = c2,
                              onClick = onClick
                        )
                  }
            
                  // "7" in the rightmost cell, level with "11" at the Row's top.
                  Box(modifier = Modifier.weight(1f)) {
                        val lwPlayer = players.find { it.formationPlace == "7" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier.align(Alignment.Center),
                              size = screenWidthDp,
                              player = lwPlayer,
                              shirtColor = c1,
                              numberColor = c2,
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
                  // The back five use 68.4 dp cells at 360 dp. The markers shrink to that width
                  // because Modifier.width respects the cell's maximum. Left to right the places
                  // are "3", "4", "5", "6", "2".
                  Box(modifier = Modifier.weight(1f)) {
                        val rbPlayer = players.find { it.formationPlace == "3" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier.align(Alignment.Center),
                              size = screenWidthDp,
                              player = rbPlayer,
                              shirtColor = c1,
                              numberColor = c2,
                              onClick = onClick
                        )
                  }
            
                  // "4" drops 18 dp below the outer defenders.
                  Box(modifier = Modifier.weight(1f)) {
                        val dmPlayer = players.find { it.formationPlace == "4" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = nonKeeperPaddingFactor.dp),
                              size = screenWidthDp,
                              player = dmPlayer,
                              shirtColor = c1,
                              numberColor = c2,
                              onClick = onClick
                        )
                  }
            
                  // "5" drops 36 dp, the deepest point of the curved back line.
                  Box(modifier = Modifier.weight(1f)) {
                        val cbPlayer = players.find { it.formationPlace == "5" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = (0.1 * screenWidthDp).dp),
                              size = screenWidthDp,
                              player = cbPlayer,
                              shirtColor = c1,
                              numberColor = c2,
                              onClick = onClick
                        )
                  }
            
                  // "6" drops 18 dp, matching "4".
                  Box(modifier = Modifier.weight(1f)) {
                        val dmPlayer = players.find { it.formationPlace == "6" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = nonKeeperPaddingFactor.dp),
                              size = screenWidthDp,
                              player = dmPlayer,
                              shirtColor = c1,
                              numberColor = c2,
                              onClick = onClick
                        )
                  }
            
                  // "2" sits at the Row's top, level with "3".
                  Box(modifier = Modifier.weight(1f)) {
                        val lbPlayer = players.find { it.formationPlace == "2" }
                        val c1 = kit.colour1 ?: "#FFFFFF"
                        val c2 = kit.colour2 ?: "#000000"
                        PlayerItem(
                              modifier = Modifier.align(Alignment.Center),
                              size = screenWidthDp,
                              player = lbPlayer,
                              shirtColor = c1,
                              numberColor = c2,
                              onClick = onClick
                        )
                  }
            }
      
            // Row 4: Goalkeeper
            val gkPlayer = players.find { it.formationPlace == "1" }
            // Only colour1 is taken for the goalkeeper. PlayerItem ignores it while isGK is true.
            val gk1 = kit.colour1 ?: "#FFFFFF"
            // Goalkeeper 14.4 dp above the bottom at 360 dp.
            PlayerItem(
                  modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = (0.04 * screenWidthDp).dp),
                  size = screenWidthDp,
                  player = gkPlayer,
                  shirtColor = gk1,
                  numberColor = null,
                  isGK = true,
                  onClick = onClick
            )
      }
}

/**
 * Draws a 3-5-2: a striker pair, a five-man midfield in a V, a back three placed one by one, and
 * the goalkeeper. Every marker takes its colours from the kit with white and black fallbacks, and
 * players are looked up by formation place.
 */
@Composable
fun Get352(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    val configuration = LocalConfiguration.current
    // The screen width is remembered without a key.
    val screenWidth = remember { configuration.screenWidthDp }
    // Pitch height keeps a 390:494 width-to-height ratio
    val pitchHeight = remember { screenWidth * 494 / 390 }
    // No contentAlignment is given, and each child aligns itself.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pitchHeight.dp)
            .padding(vertical = XXSpace)
    ) {
        // The pitch is emitted before the markers so it lies beneath them.
        SetBackground(hasAd, adFrameColor)
        // Forwards
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (screenWidth * 0.15).dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Positional call: modifier, size, player, shirtColor, numberColor. onClick is named
            // so that isGK keeps its default. The two strikers sit 54 dp below the top with a 21.6
            // dp gap at 360 dp.
            PlayerItem(
                Modifier.padding(end = (screenWidth * 0.03).dp),
                screenWidth,
                players.find { it.formationPlace == "9" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                onClick = onClick
            )
            // Second striker "10", right of "9".
            PlayerItem(
                Modifier.padding(start = (screenWidth * 0.03).dp),
                screenWidth,
                players.find { it.formationPlace == "10" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }
        // Midfield line of five
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = (0.025 * screenWidth).dp,
                    end = (0.025 * screenWidth).dp,
                    bottom = (0.14 * screenWidth).dp
                )
        ) {
            // The five cells are (360 - 18) / 5 = 68.4 dp wide at 360 dp, so the markers narrow to
            // that width. The top offsets of "3", "8", "11", "7", "2" are 0, 18, 36, 18 and 0 dp,
            // forming a V with "11" deepest.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.find { it.formationPlace == "3" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // "8" is dropped 18 dp at 360 dp. Its cell grows by the same amount, and the Row grows
            // to the tallest cell.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = (0.05 * screenWidth).dp),
                    screenWidth,
                    players.find { it.formationPlace == "8" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // "11" is dropped 36 dp, the bottom of the V.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = (0.1 * screenWidth).dp),
                    screenWidth,
                    players.find { it.formationPlace == "11" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier
                        .align(Alignment.Center)
                        .padding(top = (0.05 * screenWidth).dp),
                    screenWidth,
                    players.find { it.formationPlace == "7" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // "2" sits on the Row's top edge, level with "3".
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.find { it.formationPlace == "2" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Back three
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(start = (screenWidth * 0.45).dp, bottom = (screenWidth * 0.32).dp),
            screenWidth,
            players.find { it.formationPlace == "6" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Centre back "5" sits 97.2 dp above the bottom at 360 dp. That is lower than "6" and "4",
        // which use 115.2 dp and sideways paddings of 162 dp, moving them 81 dp right and left of
        // centre.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.27).dp),
            screenWidth,
            players.find { it.formationPlace == "5" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // End padding on a BottomCenter child moves "4" left by half of it, 81 dp at 360 dp,
        // mirroring "6".
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(end = (screenWidth * 0.45).dp, bottom = (screenWidth * 0.32).dp),
            screenWidth,
            players.find { it.formationPlace == "4" },
            kit.colour1 ?: "#FFFFFF",
            kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Goalkeeper
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).dp),
            screenWidth,
            players.find { it.formationPlace == "1" },
            kit.colour1 ?: "#FFFFFF",
            null,
            true,
            onClick
        )
    }
}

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
    // Only the width from the configuration is used.
    val configuration = LocalConfiguration.current
    // Unkeyed remember, so the captured width is reused across recompositions.
    val width         = remember { configuration.screenWidthDp }
    // 456 dp at 360 dp, 494 dp at 390 dp.
    val height        = remember { (width * 494) / 390 }
    // Computed once here and shared by the forward, midfield and defence markers, instead of being
    // repeated per call.
    val primaryColour = kit.colour1 ?: "#FFFFFF"
    val secondary     = kit.colour2 ?: "#000000"
    // Holds the same colour1 fallback as primaryColour. PlayerItem does not use shirtColor when
    // isGK is true.
    val goalkeeper    = kit.colour1 ?: "#FFFFFF"

    // ── Formation positions ───────────────────────────────────────────────────
    // Forwards (3 across)
    // Midfielders (4 across)
    // Defenders (3 across)
    // Goalkeeper (1)

    val fwd = listOf("11", "9", "10")
    // Place strings in left-to-right order. The repeat index i picks the i-th entry, so reordering
    // a list moves players between cells.
    val mid = listOf("3", "8", "7", "2")
    // Each repeat count below must not exceed its list's size, otherwise indexing throws
    // IndexOutOfBoundsException. A smaller count would leave the trailing places undrawn.
    val def = listOf("4", "5", "6")
    // GK by special formation place "1"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace)
    ) {
        // Drawn first, beneath the three rows and the goalkeeper.
        SetBackground(hasAd, adFrameColor)

        // ── Forwards ──────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = (width * 0.10).dp, top = (width * 0.15).dp, end = (width * 0.10).dp)
        ) {
            // Three cells of (360 - 72) / 3 = 96 dp at 360 dp, with 36 dp side insets, 54 dp from
            // the top.
            repeat(3) { i ->
                Box(modifier = Modifier.weight(1f)) {
                    // firstOrNull returns the first player whose place equals fwd[i]. A second
                    // player with the same place is not drawn anywhere.
                    PlayerItem(
                        modifier       = Modifier.align(Alignment.Center),
                        size = width,
                        player         = players.firstOrNull { it.formationPlace == fwd[i] },
                        shirtColor = primaryColour,
                        numberColor = secondary,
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
            // Four cells for "3", "8", "7", "2" with 9 dp insets, lifted 23.4 dp above the centre
            // at 360 dp (half of 46.8).
            repeat(4) { i ->
                Box(modifier = Modifier.weight(1f)) {
                    PlayerItem(
                        modifier        = Modifier.align(Alignment.Center),
                        size = width,
                        player          = players.firstOrNull { it.formationPlace == mid[i] },
                        shirtColor = primaryColour,
                        numberColor = secondary,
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
            // Three cells for "4", "5", "6" with 36 dp insets and 108 dp from the bottom at 360
            // dp, which leaves 25.2 dp above the goalkeeper's marker.
            repeat(3) { i ->
                Box(modifier = Modifier.weight(1f)) {
                    PlayerItem(
                        modifier        = Modifier.align(Alignment.Center),
                        size = width,
                        player          = players.firstOrNull { it.formationPlace == def[i] },
                        shirtColor = primaryColour,
                        numberColor = secondary,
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
            size = width,
            player          = players.firstOrNull { it.formationPlace == "1" },
            shirtColor = goalkeeper,
            numberColor = null,
            isGK = true,
            onClick         = onClick
        )
    }
}

// Places the players of a 4-2-2-2 formation on the pitch; the pitch height follows the screen width.
@Composable
fun Get4222(players: List<Player>, kit: Kit, hasAd: Boolean = false, adFrameColor: String? = null, onClick: (id: String) -> Unit) {
    // The configuration supplies the width.
    val configuration = LocalConfiguration.current

    // The screen width in dp, read once for this call.
    val screenWidth = remember { configuration.screenWidthDp }
    // This is the pitch box height, not the device height: 456 dp at 360 dp.
    val screenHeight = remember { (screenWidth * 494) / 390 }
    // An alias of screenWidth, used as size for each marker.
    val width = screenWidth
    // A Float, from Int times 0.25f. It is applied as end padding on the left item of each pair
    // and start padding on the right one, so each pair sits half of it, 45 dp at 360 dp, either
    // side of centre.
    val rightOffSet = (width * 0.25f)
    // 28.8 dp at 360 dp: the strikers' top offset.
    val topPadding = (width * 0.08f)
    // Already a Dp. It is applied as start and end padding to the wide midfielders, 18 dp from the
    // side edges at 360 dp.
    val verticalPadding = (width * 0.05).dp
    // Already a Dp. It is applied as the wide midfielders' bottom padding: 151.2 dp at 360 dp,
    // which lifts "11" and "7" 75.6 dp above the centre.
    val horizontalPadding = (width * 0.42).dp
    // 3.6 dp at 360 dp. It is used as top padding on the central pair, moving them 1.8 dp below
    // the centre.
    val topPaddingCenter = (width * 0.01).dp
    // The explicit zero horizontal padding leaves the full width for the markers.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(screenHeight.dp)
            .padding(horizontal = 0.dp, vertical = XXSpace)
    ) {
        // Emitted first so that the markers draw on top of the pitch.
        SetBackground(hasAd, adFrameColor)
        // Colour fallbacks are computed once here and shared by every marker below. The goalkeeper
        // only takes primaryColour, which it ignores as a goalkeeper.
        val primaryColour = kit.colour1 ?: "#FFFFFF"
        val secondaryColour = kit.colour2 ?: "#000000"
        //---------------------- Strikers ----------------------
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .padding(top = topPadding.dp, end = rightOffSet.dp),
            size = width,
            player = players.firstOrNull { it.formationPlace == "9" },
            shirtColor = primaryColour,
            numberColor = secondaryColour,
            onClick = onClick
        )
        // "10" is the right-hand striker, 45 dp right of centre at 360 dp, at the same height as
        // "9".
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .padding(start = rightOffSet.dp, top = topPadding.dp),
            size = width,
            player = players.firstOrNull { it.formationPlace == "10" },
            shirtColor = primaryColour,
            numberColor = secondaryColour,
            onClick = onClick
        )

        //---------------------- Midfielders ----------------------
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .padding(start = verticalPadding, bottom = horizontalPadding),
            size = width,
            player = players.firstOrNull { it.formationPlace == "11" },
            shirtColor = primaryColour,
            numberColor = secondaryColour,
            onClick = onClick
        )
        // "7" is anchored to the right edge and mirrors "11".
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.CenterEnd)
                .padding(end = verticalPadding, bottom = horizontalPadding),
            size = width,
            player = players.firstOrNull { it.formationPlace == "7" },
            shirtColor = primaryColour,
            numberColor = secondaryColour,
            onClick = onClick
        )
        // "8" is 45 dp left of centre and 1.8 dp below it at 360 dp.
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(top = topPaddingCenter, end = rightOffSet.dp),
            size = width,
            player = players.firstOrNull { it.formationPlace == "8" },
            shirtColor = primaryColour,
            numberColor = secondaryColour,
            onClick = onClick
        )
        // "4" mirrors "8" on the right.
        PlayerItem(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(start = rightOffSet.dp, top = topPaddingCenter),
            size = width,
            player = players.firstOrNull { it.formationPlace == "4" },
            shirtColor = primaryColour,
            numberColor = secondaryColour,
            onClick = onClick
        )

        //---------------------- Defenders ----------------------
        Row(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(horizontal = ((width * 0.025).dp), vertical = 0.dp)
                .padding(bottom = (width * 0.27).dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Back four with 9 dp insets and 97.2 dp from the bottom at 360 dp, in cells "3", "6",
            // "5", "2".
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = width,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    shirtColor = primaryColour,
                    numberColor = secondaryColour,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = width,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    shirtColor = primaryColour,
                    numberColor = secondaryColour,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = width,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    shirtColor = primaryColour,
                    numberColor = secondaryColour,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = width,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    shirtColor = primaryColour,
                    numberColor = secondaryColour,
                    onClick = onClick
                )
            }
        }

        //---------------------- Goalkeeper ----------------------
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (width * 0.04).dp),
            size = width,
            player = players.firstOrNull { it.formationPlace == "1" },
            shirtColor = primaryColour,
            numberColor = null,
            isGK = true,
            onClick = onClick
        )
    }
}

/**
 * Draws a 3-5-1-1: "9" near the top, "10" below it, a five-man midfield in a V, a back three
 * placed individually, and the goalkeeper. The offsets are precomputed as Floats from the width,
 * and players are looked up by formation place.
 */
@Composable
fun Get3511(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (id: String) -> Unit
) {
    // Only the width is used from the configuration.
    val configuration = LocalConfiguration.current
    // Remembered without a key, so it is reused until this call re-enters composition.
    val screenWidth =
        remember { configuration.screenWidthDp } // Width of the current screen in .dp

    // Offsets below are fractions of the screen width; the pitch keeps a 390:494 aspect ratio.
    val width = screenWidth
    // 456 dp at 360 dp.
    val height = remember { screenWidth * 494 / 390 }

    // The width as a Float. The offsets below are all fractions of it.
    val horizontalPass = width.toFloat()
    // 18 dp at 360 dp. It serves as the midfield row's end and bottom padding and as the top drop
    // of "8" and "7".
    val universalV = (width * 0.05).toFloat()

    // 100.8 dp at 360 dp: the top offset of "10".
    val verticalPassAttacker = horizontalPass * 0.28f
    // 28.8 dp at 360 dp: the top offset of "9". Its 68.4 dp marker ends at 97.2 dp, which leaves
    // 3.6 dp above "10".
    val verticalPassAttacker2 = 0.08f * horizontalPass

    // 36 dp at 360 dp: the drop of "11", the deepest midfielder.
    val verticalPassMidfielder = (horizontalPass * 0.1).toFloat()
    // 9 dp at 360 dp: the midfield row's start padding.
    val verticalPassMidfielder2 = (horizontalPass * 0.025).toFloat()

    // 115.2 dp at 360 dp: the bottom offset of "6" and "4".
    val verticalPassDefender = (horizontalPass * 0.32).toFloat()
    // 162 dp at 360 dp. As start or end padding on a BottomCenter child it moves "6" and "4" 81 dp
    // right and left of centre.
    val verticalPassDefender2 = (horizontalPass * 0.45).toFloat()

    // 14.4 dp at 360 dp: the goalkeeper's bottom offset.
    val verticalPassKeeper = (horizontalPass * 0.04).toFloat()

    // Fallback colour strings, passed to parseColor in PlayerItem when the kit has no colour2 or
    // colour1.
    val black = "#000000"
    val white = "#FFFFFF"

    // No contentAlignment is given, and each child aligns itself.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace)
    ) {
        // Emitted first so that the pitch lies beneath the markers.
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

        // "10" sits on the centre line directly under "9". Both use TopCenter and differ only in
        // top padding.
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

            // "8" is dropped 18 dp below "3" and "2".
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

            // "11" is dropped 36 dp, the bottom of the midfield V.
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

            // "7" is dropped 18 dp, mirroring "8".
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

            // "2" sits on the Row's top edge, level with "3".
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

        // Centre back "5" sits 97.2 dp above the bottom at 360 dp, lower than the other two centre
        // backs at 115.2 dp.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (horizontalPass * 0.27).toFloat().dp), width,
            players.find { it.formationPlace == "5" },
            kit.colour1 ?: white, kit.colour2 ?: black,
            false,
            onClick
        )


        // End padding moves "4" 81 dp left of centre, mirroring "6".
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

        // Positional goalkeeper call: a null numberColor gives white numbers and true sets isGK.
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

// Lays out the players of a 3-4-2-1 formation over the pitch background.
@Composable
fun Get3421(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    // Only the width is used from the configuration.
    val config = LocalConfiguration.current
    // Remembered once, without a key.
    val w = remember { config.screenWidthDp }
    // 456 dp at 360 dp.
    val h = remember { w * 494 / 390 }
    
    // 36 dp at 360 dp. It is used as the side padding of the attacking pair's Row and of the back
    // three.
    val logoSize = (w * 0.1).dp
    // 10.8 dp at 360 dp. It is the top offset of "9" and the padding on each side of the gap
    // between "11" and "10", giving 21.6 dp.
    val lineSpacer = (w * 0.03).dp
    val lineSpacer2 = (w * 0.025).dp

    // Without a contentAlignment the default is TopStart, but every child aligns itself.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(h.dp)
            .padding(vertical = XXSpace)
    ) {
        // Named arguments. The pitch is emitted first so that the markers cover it.
        SetBackground(hasAd = hasAd, color = adFrameColor)

        // Forward
        val p9 = players.find { it.formationPlace == "9" }
        // Striker "9" is 10.8 dp below the top. Its marker ends at 79.2 dp, which leaves 7.2 dp
        // above the attacking pair at 86.4 dp.
        PlayerItem(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = lineSpacer),
            size = w,
            player = p9,
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Attacking midfielders (11, 10)
        Row(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = (w * 0.24).dp, start = logoSize, end = logoSize),
            horizontalArrangement = Arrangement.Center
        ) {
            // The Row has no weights, so it wraps the pair and is centred. The 36 dp side paddings
            // are equal, so they do not shift it.
            PlayerItem(
                modifier = Modifier.padding(end = lineSpacer),
                size = w,
                player = players.find { it.formationPlace == "11" },
                shirtColor = kit.colour1 ?: "#FFFFFF",
                numberColor = kit.colour2 ?: "#000000",
                onClick = onClick
            )
            // "10" is right of "11", separated by the 21.6 dp total gap.
            PlayerItem(
                modifier = Modifier.padding(start = lineSpacer),
                size = w,
                player = players.find { it.formationPlace == "10" },
                shirtColor = kit.colour1 ?: "#FFFFFF",
                numberColor = kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }

        // Midfielders (3, 8, 7, 2)
        Row(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = lineSpacer2).padding(bottom = lineSpacer2),
        ) {
            // Four midfield cells of 85.5 dp at 360 dp, holding "3", "8", "7" and "2" from left to
            // right.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "8" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Defenders (4, 5, 6)
        Row(
            modifier = Modifier.align(Alignment.BottomCenter).padding(start = logoSize, end = logoSize, bottom = (w * 0.27).dp)
        ) {
            // The back three use 36 dp insets and (360 - 72) / 3 = 96 dp cells, 97.2 dp above the
            // bottom at 360 dp, ordered "4", "5", "6".
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "4" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // The centre back "5" is in the middle cell.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = w,
                    player = players.find { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Goalkeeper (1)
        val gk = players.find { it.formationPlace == "1" }
        // Goalkeeper 14.4 dp above the bottom, with white numbers and the goalkeeper shirt.
        PlayerItem(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = (w * 0.04).dp),
            size = w,
            player = gk,
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick
        )
    }
}

// The layout of a 3-4-1-2 formation pitch: the player slots placed in a background box,
// rows and weighted cells.
// Declared elsewhere in this file:
// private fun PlayerItem(modifier: Modifier, screenWidth: Int, player: Player?, colour1: String, colour2: String?, highlighted: Boolean, onClick: (String) -> Unit)
// fun SetBackground(hasAd: Boolean, adFrameColor: String?)
@Composable
fun Get3412(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    // The width from the configuration scales this layout.
    val configuration = LocalConfiguration.current
    val screenWidth = remember { configuration.screenWidthDp }
    // Int result, 456 dp at 360 dp.
    val pitchHeightDp = remember { (screenWidth * 494) / 390 }

    // A fraction, not a length: it is multiplied by the width where used, giving 36 dp side insets
    // at 360 dp.
    val sideMargin = 0.1
    // A fraction of the width, converted to a length in buttonMargin.
    val playerMargin = 0.03

    // 10.8 dp at 360 dp. It is both the top offset of the "11" and "10" pair and the padding on
    // each side of the gap between them.
    val buttonMargin = playerMargin * screenWidth
    // 7.2 dp at 360 dp. As bottom padding on the centred midfield row, it lifts the row 3.6 dp.
    val secondRowButtonMiddleMargin = 0.02 * screenWidth
    // 97.2 dp at 360 dp: the back three's distance from the bottom.
    val fourthRowButtonMiddleMargin = 0.27 * screenWidth
    // 86.4 dp at 360 dp: the top offset of "9". The pair above it ends at 10.8 + 68.4 = 79.2 dp,
    // so "9" starts 7.2 dp lower.
    val thirdRowButtonMiddleMargin = 0.24 * screenWidth
    // 14.4 dp at 360 dp: the goalkeeper's bottom offset.
    val goalieRowButtonMiddleMargin = 0.04 * screenWidth

    // Children default to TopStart, and each one overrides it with its own align.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pitchHeightDp.dp)
            .padding(vertical = XXSpace)
    ) {
        // Emitted first so that it is drawn below the markers.
        SetBackground(hasAd, adFrameColor)

        // The top pair "11" and "10" sit just 10.8 dp from the edge. The Row wraps and centres
        // them, and its equal side paddings do not move them sideways.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    start = (sideMargin * screenWidth).dp,
                    top = buttonMargin.dp,
                    end = (sideMargin * screenWidth).dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Positional call with onClick named, so isGK stays false.
            PlayerItem(
                Modifier.padding(end = buttonMargin.dp),
                screenWidth,
                players.firstOrNull { it.formationPlace == "11" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                onClick = onClick
            )
            PlayerItem(
                Modifier.padding(start = buttonMargin.dp),
                screenWidth,
                players.firstOrNull { it.formationPlace == "10" },
                kit.colour1 ?: "#FFFFFF",
                kit.colour2 ?: "#000000",
                onClick = onClick
            )
        }
        // "9" on the centre line, below the "11" and "10" pair.
        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = thirdRowButtonMiddleMargin.dp),
            screenWidth, players.firstOrNull { it.formationPlace == "9" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // The midfield four, with 9 dp insets and 85.5 dp cells at 360 dp, ordered "3", "8", "7",
        // "2".
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = (0.025 * screenWidth).dp)
                .padding(bottom = secondRowButtonMiddleMargin.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 4.0f / 4 evaluates to 1f, so these cells are weighted exactly like the 1f cells of
            // the other layouts.
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "3" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "8" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "7" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "2" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // The back three with 36 dp side insets give 96 dp cells, 97.2 dp above the bottom at 360
        // dp.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = (sideMargin * screenWidth).dp,
                    end = (sideMargin * screenWidth).dp,
                    bottom = fourthRowButtonMiddleMargin.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Ordered "4", "5", "6" from left to right.
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "4" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "5" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(Modifier.weight(4.0f / 4)) {

                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "6" },
                    kit.colour1 ?: "#FFFFFF",
                    kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // Positional goalkeeper call: modifier, size, player, colour, null numberColor, true for
        // isGK, onClick.
        PlayerItem(
            Modifier.align(Alignment.BottomCenter).padding(bottom=goalieRowButtonMiddleMargin.dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "1" },
            kit.colour1 ?: "#FFFFFF",
            null,
            true,
            onClick
        )
    }

}

// 3-1-4-2 layout: players are placed by formation place over the pitch background.
@Composable
fun Get3142(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (playerId: String) -> Unit
) {
    // Only the width is read from the configuration.
    val configuration = LocalConfiguration.current
    // Background image dims: Adjust aspect ratio as needed
    val bgWidthDp = remember { configuration.screenWidthDp }
    // 456 dp at 360 dp, from Int arithmetic.
    val bgHeightDp = remember { (bgWidthDp * 494/390) }

    // Proportions relative to the screen width
    val fw2Margin = bgWidthDp * 0.25f
    // 10.8 dp at 360 dp: the top offset of the two strikers.
    val fw2Height = bgWidthDp * 0.03f

    // 97.2 dp at 360 dp: the top offset of the row of four. The strikers' markers end at 79.2 dp,
    // leaving 18 dp between the lines.
    val threeRowHeight = bgWidthDp * 0.27f
    // A fraction, turned into a length in the next line.
    val threeRowSide = 0.025f
    // 9 dp at 360 dp: the side inset of the row of four, whose cells are 85.5 dp.
    val threeRowSideSum = bgWidthDp * threeRowSide

    // 3.6 dp at 360 dp, applied as the top padding of "8".
    val cmBottom = bgWidthDp * 0.01f
    // 7.2 dp at 360 dp, applied as the bottom padding of "8". Together with the 3.6 dp top padding
    // this lifts "8" (7.2 - 3.6) / 2 = 1.8 dp above the centre.
    val cmBottomTop = bgWidthDp * 0.02f

    // 97.2 dp at 360 dp: the back three's bottom offset.
    val twoRowHeight = bgWidthDp * 0.27f
    // 36 dp at 360 dp: the back three's side insets, giving 96 dp cells.
    val twoRowSideMargin = bgWidthDp * 0.1f
    // 14.4 dp at 360 dp: the goalkeeper's bottom offset.
    val gkBottom = bgWidthDp * 0.04f

    // The zero horizontal padding keeps the full width for the markers.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(bgHeightDp.dp)
            .padding(horizontal = 0.dp, vertical = XXSpace)
    ) {
        // Drawn first, under the markers.
        SetBackground(hasAd, adFrameColor)
        // Forwards row
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = fw2Margin.dp, top = fw2Height.dp, end = 0.dp, bottom = 0.dp),
            size = bgWidthDp,
            player = players.firstOrNull { it.formationPlace == "9" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // "10" moves 45 dp left of centre through its end padding, level with "9".
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 0.dp, top = fw2Height.dp, end = fw2Margin.dp, bottom = 0.dp),
            size = bgWidthDp,
            player = players.firstOrNull { it.formationPlace == "10" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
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
            // Row of four near the top with cells "3", "11", "7", "2" from left to right.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "11" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Middle row (single player at center)
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 0.dp, top = cmBottom.dp, end = 0.dp, bottom = cmBottomTop.dp),
            size = bgWidthDp,
            player = players.firstOrNull { it.formationPlace == "8" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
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
            // Back three ordered "6", "4", "5" from left to right, so "5" is on the right.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "4" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = bgWidthDp,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Goalkeeper
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = gkBottom.dp),
            size = bgWidthDp,
            player = players.firstOrNull { it.formationPlace == "1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick
        )
    }
}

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
    // Only the width is used from the configuration.
    val configuration = LocalConfiguration.current
    // Remembered without a key for this call.
    val width = remember { configuration.screenWidthDp }
    // Pitch height keeps the 390:494 aspect ratio of the background
    val height = remember { width * 494 / 390 }
    // TopStart is only the fallback. Every marker sets its own align.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // Emitted first so that the pitch lies under the markers.
        SetBackground(hasAd, adFrameColor)

        // Each marker in this layout is a direct child of the fixed Box. A start or end padding p
        // on a centred child shifts it by p / 2, so the sideways positions below are half their
        // paddings. "9" sits 32.4 dp below the top at 360 dp.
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
        // "11" at 43.2 dp from the top. Its 180 dp end padding puts its centre 90 dp left of the
        // middle, which is a quarter of the width in from the left edge at 360 dp.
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
        // "10" mirrors "11" and is centred 90 dp right of the middle.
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
        // "8" is lifted 63 dp above the centre by half of its 126 dp bottom padding.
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
        // "3" has an end padding of 234 dp, which moves it 117 dp left of centre, and it is lifted
        // 27 dp. Its 82.8 dp marker then spans about 21.6 to 104.4 dp from the left edge at 360
        // dp.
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
        // "2" mirrors "3" on the right.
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
        // "7" drops 9 dp below the centre. Its explicit zero bottom padding changes nothing.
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
        // "6" is 90 dp right of centre and 108 dp above the bottom at 360 dp.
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
        // Centre back "5" is 97.2 dp above the bottom, slightly lower than "6" and "4".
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
        // "4" mirrors "6" on the left.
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
        // Positional goalkeeper call with the null numberColor, and isGK named.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (width * 0.04).toFloat().dp),
            width,
            players.firstOrNull { it.formationPlace == "1" },
            kit.colour1 ?: "#FFFFFF",
            null,
            isGK = true,
            onClick = onClick
        )

    }
}

/**
 * Draws a 4-1-3-2: strikers "10" and "9", the attacking three "11", "8" and "7" on one line, the
 * holding midfielder "4", the back four and the goalkeeper. Markers outside the back four are
 * direct children of the pitch Box, placed by alignment and paddings taken as fractions of the
 * screen width.
 */
@Composable
fun Get4132(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick:(String) -> Unit
) {

    // Only the width is read.
    val configuration = LocalConfiguration.current
    // Unkeyed remember, so the width is reused across recompositions.
    val screenWidth = remember { configuration.screenWidthDp }
    // 456 dp at 360 dp.
    val height = remember { screenWidth * 494/390  }

    // The zero horizontal padding leaves the full width for the markers. The vertical padding is
    // XXSpace.
    Box(
        Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(horizontal = 0.dp,vertical = XXSpace)
    ){
        // Emitted first so that the pitch lies underneath.
        SetBackground(hasAd,adFrameColor)

        // "10" is the left striker: 45 dp left of centre and 10.8 dp from the top at 360 dp.
        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(end = (screenWidth * 0.25f).dp, top = (screenWidth * 0.03).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "10" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // "9" mirrors "10", 45 dp right of centre.
        PlayerItem(
            Modifier
                .align(Alignment.TopCenter)
                .padding(start = (screenWidth * 0.25f).dp, top = (screenWidth * 0.03).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "9" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // "8", "11" and "7" share a 169.2 dp bottom padding at 360 dp, which lifts all three 84.6
        // dp above the centre onto one line.
        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(bottom = (0.47 * screenWidth).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "8" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // End padding of 180 dp moves "11" 90 dp left of centre.
        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(end = (0.5f * screenWidth).dp, bottom = (0.47 * screenWidth).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "11" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // "7" mirrors "11", 90 dp right of centre.
        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(start = (0.5f * screenWidth).dp, bottom = (0.47 * screenWidth).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "7" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // The holding midfielder "4" is 1.8 dp below the centre.
        PlayerItem(
            Modifier
                .align(Alignment.Center)
                .padding(top = (0.01f * screenWidth).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "4" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // Back four with 9 dp insets, 97.2 dp from the bottom at 360 dp.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (0.025 * screenWidth).dp)
                .padding(bottom = (0.27 * screenWidth).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Cells hold "3", "6", "5", "2" from left to right.
            Box(
                Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "3" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "6" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "5" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    Modifier.align(Alignment.Center),
                    screenWidth,
                    players.firstOrNull { it.formationPlace == "2" }, kit.colour1 ?: "#FFFFFF", kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Positional goalkeeper call: null numberColor and true for isGK.
        PlayerItem(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).dp),
            screenWidth,
            players.firstOrNull { it.formationPlace == "1" }, kit.colour1 ?: "#FFFFFF", null, true,
            onClick = onClick
        )
    }
}

/**
 * Places the players of a 4-2-4-0 formation, looked up by their formation place, over the pitch background.
 */
@Composable
fun Get4240(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (String) -> Unit
) {
    // Only the width is used from the configuration.
    val configuration = LocalConfiguration.current
    // Remembered once for this call.
    val screenWidth = remember { configuration.screenWidthDp }
    val height = remember { (screenWidth * 494) / 390 } // keeps a 390:494 width to height ratio

    // The children all set their own alignment.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(vertical = XXSpace)
    ) {
        // Drawn first so that the markers sit on top.
        SetBackground(hasAd, adFrameColor)
        // Four forwards 57.6 dp below the top at 360 dp, in 85.5 dp cells. The Row's default
        // verticalAlignment is Top, so the cells line up along its top edge.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = (screenWidth * 0.025).toFloat().dp, vertical = 0.dp)
                .padding(top = (screenWidth * 0.16).toFloat().dp)
        ) {
            // "11" has an extra 28.8 dp top padding at 360 dp. This makes its cell taller and puts
            // it 28.8 dp below the central strikers "10" and "9".
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = (screenWidth * 0.08).toFloat().dp),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "11" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // "10" sits on the Row's top edge.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "10" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "9" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            // "7" gets the same 28.8 dp drop as "11", so the front four form an arc.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = (screenWidth * 0.08).toFloat().dp),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // "8" is 45 dp left of centre and 10.8 dp above it at 360 dp.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    end = (screenWidth * 0.25).toFloat().dp,
                    bottom = (screenWidth * 0.06).toFloat().dp
                ),
            size = screenWidth,
            player = players.find { it.formationPlace == "8" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // "4" mirrors "8" on the right.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = (screenWidth * 0.25).toFloat().dp,
                    bottom = (screenWidth * 0.06).toFloat().dp
                ),
            size = screenWidth,
            player = players.find { it.formationPlace == "4" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )
        // Back four with 9 dp insets, 97.2 dp above the bottom at 360 dp.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = (screenWidth * 0.025).toFloat().dp, vertical = 0.dp)
                .padding(bottom = (screenWidth * 0.27).toFloat().dp)
        ) {
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }
        // The named arguments let onClick come before isGK.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (screenWidth * 0.04).toFloat().dp),
            size = screenWidth,
            player = players.find { it.formationPlace == "1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            onClick = onClick,
            isGK = true
        )
    }
}

// Lays out the players of a 4-3-1-2 formation over the pitch background.
@Composable
fun Get4312(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (playerId: String) -> Unit,
) {
    // Only the width is read.
    val configuration = LocalConfiguration.current
    // Remembered without a key.
    val screenWidth = remember { configuration.screenWidthDp }
    // 456 dp at 360 dp.
    val pitchHeight = remember { screenWidth * 494 / 390 }

    // No contentAlignment is given, and each child sets its own align.
    Box(
        modifier =
            Modifier.fillMaxWidth()
                .height(pitchHeight.dp)
                .padding(vertical = XXSpace),
    ) {
        // Emitted first so that it is drawn under the players.
        SetBackground(hasAd, adFrameColor)
        // A Float of 72 dp at 360 dp. It is the side inset of the striker row, leaving two 108 dp
        // cells.
        val horizontalPadding = screenWidth * 0.2f

        // Strikers 18 dp below the top, with "10" in the left cell and "9" in the right.
        Row(
            modifier =
                Modifier.align(Alignment.TopCenter)
                    .padding(
                        start = horizontalPadding.dp,
                        top = (screenWidth * 0.05f).dp,
                        end = horizontalPadding.dp,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The first of two equal cells.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "10" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "9" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }

        PlayerItem(
            modifier =
                Modifier.align(Alignment.TopCenter)
                    .padding(
                        top = (screenWidth * 0.27f).dp,
                    ),
            size = screenWidth,
            player = players.firstOrNull { it.formationPlace == "8" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick,
        )

        // A Double of 46.8 dp at 360 dp, giving the midfield three 88.8 dp cells.
        val middleHorizontalPadding = screenWidth * 0.13

        // No vertical padding, so "11", "4" and "7" are centred exactly on the pitch centre.
        Row(
            modifier =
                Modifier.align(Alignment.Center)
                    .padding(
                        start = middleHorizontalPadding.dp,
                        end = middleHorizontalPadding.dp,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The left cell holds "11".
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "11" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "4" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }

        // A fraction: the back four sit 97.2 dp above the bottom at 360 dp.
        val verticalPadding = 0.27
        // A fraction: 9 dp side insets at 360 dp.
        val horizontalDefencePadding = 0.025

        // Back four in the order "3", "6", "5", "2".
        Row(
            modifier =
                Modifier.align(Alignment.BottomCenter)
                    .padding(horizontal = (screenWidth * horizontalDefencePadding).dp)
                    .padding(bottom = (screenWidth * verticalPadding).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.firstOrNull { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick,
                )
            }
        }

        // Goalkeeper 14.4 dp above the bottom at 360 dp, with white numbers.
        PlayerItem(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = (screenWidth * 0.04).dp),
            size = screenWidth,
            player = players.firstOrNull { it.formationPlace == "1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick,
        )
    }
}

/**
 * Draws a 3-2-4-1: lone striker "9", a row of four "11", "8", "7", "10", the pair "3" and "2"
 * through the centre, the back three and the goalkeeper. Each place is looked up in the player
 * list, and the offsets scale with the screen width.
 */
@Composable
fun Get3241(
    players: List<Player>,
    kit: Kit,
    hasAd: Boolean = false,
    adFrameColor: String? = null,
    onClick: (playerId: String) -> Unit
) {
    // Only the width is read.
    val configuration = LocalConfiguration.current
    // Unkeyed remember, so the width is reused on recomposition.
    val screenWidth = remember { configuration.screenWidthDp }
    // 456 dp at 360 dp.
    val boxHeight = remember { (screenWidth * 494 / 390) }
    // The positional padding(0.dp, XXSpace) means horizontal zero and vertical XXSpace.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(boxHeight.dp)
            .padding(0.dp, XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // background
        SetBackground(hasAd = hasAd,color = adFrameColor)
        // Striker 18 dp below the top at 360 dp. isGK false is the default, given here explicitly.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = (screenWidth * 0.05f).dp
                ),
            size = screenWidth,
            player = players.find { it.formationPlace == "9" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            isGK = false,
            onClick = onClick
        )
        // Row of four 97.2 dp from the top with 9 dp insets. The striker's marker ends at 86.4 dp,
        // so 10.8 dp separate them.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    horizontal = (screenWidth * 0.025).dp,
                    vertical = 0.dp
                )
                .padding(
                    top = (screenWidth * 0.27f).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Cells hold "11", "8", "7", "10" from left to right.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "11" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    isGK = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "8" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    isGK = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    isGK = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "10" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    isGK = false,
                    onClick = onClick
                )
            }

        }

        // The pair "3" and "2" are centred on the pitch centre with 72 dp insets at 360 dp,
        // leaving two 108 dp cells.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = (screenWidth * 0.2f).dp,
                    end = (screenWidth * 0.2f).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // "3" is in the left cell.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    isGK = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    isGK = false,
                    onClick = onClick
                )
            }
        }
        // Back three with 46.8 dp insets and 88.8 dp cells, 97.2 dp above the bottom at 360 dp.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = (screenWidth * 0.13).dp,
                    end = (screenWidth * 0.13).dp,
                    bottom = (screenWidth * 0.27).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Ordered "4", "5", "6" from left to right.
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "4" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    isGK = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    isGK = false,
                    onClick = onClick
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = screenWidth,
                    player = players.find { it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    isGK = false,
                    onClick = onClick
                )
            }
        }
        // The goalkeeper uses isGK true for the goalkeeper shirt and white numbers.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    bottom = (screenWidth * 0.04).dp
                ),
            size = screenWidth,
            player = players.find { it.formationPlace == "1" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            isGK = true,
            onClick = onClick
        )
    }
}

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
    // Only the width is read from the configuration.
    val configuration = LocalConfiguration.current
    // Remembered for this call without a key.
    val pitchWidth = remember { configuration.screenWidthDp }
    // 456 dp at 360 dp.
    val pitchHeight = remember { ((pitchWidth * 494) / 390) }
    // 14.4 dp at 360 dp. It is the top drop of "7" and the goalkeeper's bottom offset.
    val playerWidth3 = (pitchWidth * 0.04).toFloat()
    // 21.6 dp at 360 dp: the middle row's side insets, giving 105.6 dp cells.
    val playerWidth6 = (pitchWidth * 0.06).toFloat()
    // 46.8 dp at 360 dp: the back three's side insets, giving 88.8 dp cells.
    val playerWidth13 = (pitchWidth * 0.13).toFloat()
    // 97.2 dp at 360 dp: the back three's distance from the bottom.
    val playerWidth27 = (pitchWidth * 0.27).toFloat()

    // Full width, with only vertical padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pitchHeight.dp)
            .padding(vertical = XXSpace, horizontal = 0.dp)
    ) {
        // Drawn first so that the markers cover the pitch.
        SetBackground(hasAd, adFrameColor)

        // "9" is 10.8 dp from the top. Its marker ends at 79.2 dp, 3.6 dp above the next row.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (pitchWidth * 0.03f).dp),
            size = pitchWidth,
            player = players.find{it.formationPlace == "9" },
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = kit.colour2 ?: "#000000",
            onClick = onClick
        )

        // No side padding, so the three cells are 120 dp each at 360 dp. Left to right they hold
        // "11", "7" and "10", 82.8 dp from the top.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = ((pitchWidth * 0.23).toFloat()).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The left cell holds "11".
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = pitchWidth,
                    player = players.find{it.formationPlace == "11" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                // "7" is dropped 14.4 dp below "11" and "10".
                PlayerItem(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = playerWidth3.dp),
                    size = pitchWidth,
                    player = players.find{it.formationPlace == "7" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = pitchWidth,
                    player = players.find{it.formationPlace == "10" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }

        }

        // Middle three with 21.6 dp insets, lifted 1.8 dp above the centre by the 3.6 dp bottom
        // padding.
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
                    size = pitchWidth,
                    player = players.find{it.formationPlace == "3" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = pitchWidth,
                    player = players.find{it.formationPlace == "8" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = pitchWidth,
                    player = players.find{it.formationPlace == "2" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // Back three in the order "4", "5", "6".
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
                    size = pitchWidth,
                    player = players.find{it.formationPlace == "4" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = pitchWidth,
                    player = players.find{it.formationPlace == "5" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                PlayerItem(
                    modifier = Modifier.align(Alignment.Center),
                    size = pitchWidth,
                    player = players.find{it.formationPlace == "6" },
                    shirtColor = kit.colour1 ?: "#FFFFFF",
                    numberColor = kit.colour2 ?: "#000000",
                    onClick = onClick
                )
            }
        }

        // The goalkeeper's bottom offset reuses the 14.4 dp value.
        PlayerItem(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = playerWidth3.dp),
            size = pitchWidth,
            player = players.find{it.formationPlace == "1" },
            isGK = true,
            shirtColor = kit.colour1 ?: "#FFFFFF",
            numberColor = null,
            onClick = onClick
        )
    }
}

// Draws one player's item: shirt, shirt number, substitution, goal and assist badges, cards and name.
@Composable
private fun PlayerItem(
    modifier: Modifier = Modifier,
    size: Int,
    player: Player?,
    shirtColor: String,
    numberColor: String?,
    isGK: Boolean = false,
    onClick: (String) -> Unit
) {
    // The marker's box is 0.23 x 0.19 of the screen width, 82.8 x 68.4 dp at 360 dp. The caller's
    // modifier comes first, so its alignment and padding sit outside this size. A narrower cell,
    // such as a 68.4 dp cell in a row of five, overrides the width because Modifier.width respects
    // incoming constraints.
    Box(
        modifier = modifier
            .width((size * 0.23F).dp)
            .height((size * 0.19F).dp)
            .clickable {
                // The whole marker is clickable, including empty slots. onClick only fires when
                // the player and its playerId are non-null.
                player?.playerId?.let {
                    // An empty id string is also skipped, so a tap on a player without an id does
                    // nothing.
                    if (it.isNotEmpty()) {
                        onClick(it)
                    }
                }
            },
    ) {
        // The goalkeeper shirt is drawn untinted from its own drawable, so shirtColor has no
        // effect when isGK is true.
        if (isGK) {
            // Color.Unspecified as tint keeps the drawable's own colours.
            Icon(
                painter = painterResource(id = R.drawable.icon_gk_shirt),
                contentDescription = "",
                modifier = Modifier
                    .width((size * 0.12F).dp)
                    .height((size * 0.2F).dp)
                    .align(Alignment.TopCenter),
                tint = Color.Unspecified
            )
        } else {
            // parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot read. shirtColor must therefore hold
            // such a value. The callers' fallback "#FFFFFF" does.
            Icon(
                painter = painterResource(id = R.drawable.icon_shirt),
                contentDescription = "",
                modifier = Modifier
                    .width((size * 0.12F).dp)
                    .height((size * 0.2F).dp)
                    .align(Alignment.TopCenter),
                tint = Color(android.graphics.Color.parseColor(shirtColor)),
            )

            // The filter drawable is emitted after the tinted shirt, so it is drawn on top with
            // its own colours. Emitting it first would let the tinted shirt cover it.
            Icon(
                painter = painterResource(id = R.drawable.shirt_filter),
                contentDescription = "",
                modifier = Modifier
                    .width((size * 0.12F).dp)
                    .height((size * 0.2F).dp)
                    .align(Alignment.TopCenter),
                tint = Color.Unspecified
            )
        }
        // Shows the shirt number, or nothing when the player or its number is null. The padding of
        // 0.07 of the width on all sides, 25.2 dp at 360 dp, sets its offset from the top of the
        // shirt.
        Text(
            text = player?.shirtNumber?.toString() ?: "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding((size * 0.07F).dp),
            color = numberColor?.let {
                // numberColor goes through the same parseColor. The null passed for goalkeepers
                // falls back to white.
                Color(android.graphics.Color.parseColor(it))
            } ?: Color.White,
            fontSize = 17.sp
        )

        // Any non-null offMinute shows the substitution icon. The minute itself is neither
        // displayed nor checked.
        player?.offMinute?.let {
            // zIndex(1F) draws this box above siblings with the default zIndex 0, regardless of
            // emission order. That includes the card icon placed later at the same CenterStart
            // edge.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(top = (size * 0.13F).dp)
                    .zIndex(1F)
            ) {
                // The icon is 0.047 of the width, about 16.9 dp at 360 dp.
                Icon(
                    painter = painterResource(id = R.drawable.icon_lineup_substitution),
                    contentDescription = "",
                    modifier = Modifier
                        .size((size * 0.047F).dp)
                        .align(Alignment.Center),
                    tint = Color.Unspecified
                )
            }
        }

        // A null goalCount draws nothing.
        player?.goalCount?.let {
            // Only a positive count draws the ball icon. Zero and negative counts show nothing.
            if (it > 0) {
                // Right edge, lifted by half of its 25.2 dp bottom padding at 360 dp.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = (size * 0.015F).dp, bottom = (size * 0.07F).dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_lineup_goal),
                        contentDescription = "",
                        modifier = Modifier
                            .size((size * 0.07F).dp)
                            .align(Alignment.Center),
                        tint = Color.Unspecified
                    )
                }

                // From two goals upward a round badge adds the count. For example, goalCount 3
                // shows "X3", while a single goal shows only the ball icon.
                if (it > 1) {
                    // The modifier order matters: the grey circular border is drawn around the
                    // 0.04-width box, 14.4 dp at 360 dp, after the top and end padding have placed
                    // it in the corner.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = (size * 0.035F).dp, end = (size * 0.005F).dp)
                            .border(BorderStroke(0.5.dp, color = ColorGrayStroke), CircleShape)
                            .width((size * 0.04F).dp)
                            .height((size * 0.04F).dp)
                    ) {
                        // Tinted white so that it fills the circle behind the count.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_formation_event_bg),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            tint = Color.White
                        )

                        // The count is read again from player. Inside this branch it equals the
                        // value checked above.
                        Text(
                            text = "X${player?.goalCount}",
                            modifier = Modifier
                                .wrapContentHeight()
                                .align(Alignment.Center),
                            color = BgMainDark,
                            style = formationLineUpText
                        )
                    }
                }
            }
        }

        // A null assistCount draws nothing.
        player?.assistCount?.let {
            // A positive assist count draws one icon without a number, whatever the count.
            if (it > 0) {
                // Right edge, pushed 23.4 dp below the middle by its 46.8 dp top padding at 360
                // dp, so it sits below the goal icon. zIndex(1F) keeps it above later siblings.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(top = (size * 0.13F).dp)
                        .zIndex(1F)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_lineup_assist),
                        contentDescription = "",
                        modifier = Modifier
                            .size((size * 0.047F).dp)
                            .align(Alignment.Center),
                        tint = Color.Unspecified
                    )
                }
            }
        }

        // Cards need a non-null player.
        player?.let {
            // Only one card icon is shown. Red takes precedence over a second yellow, which takes
            // precedence over a yellow, so a player with both a yellow and a red shows only the
            // red.
            if (it.hasRedCard || it.hasSecondYellowCard || it.hasYellowCard) {
                // Left edge, lifted 12.6 dp by half of its 25.2 dp bottom padding at 360 dp, above
                // the substitution icon.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = (size * 0.02F).dp, bottom = (size * 0.07F).dp)
                ) {
                    // The drawable is chosen inside painterResource by the same precedence as the
                    // check above.
                    Icon(
                        painter = painterResource(
                            id = if (it.hasRedCard) {
                                R.drawable.icon_lineup_redcard
                            } else if (it.hasSecondYellowCard) {
                                R.drawable.icon_lineup_second_yellow_card
                            } else {
                                R.drawable.icon_lineup_yellow_card
                            }
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size((size * 0.045F).dp)
                            .align(Alignment.Center),
                        tint = Color.Unspecified
                    )
                }
            }
        }

        // The name plate has a fixed 20 dp height regardless of screen width. It is inset 10 dp on
        // each side and raised 5.4 dp at 360 dp by its bottom padding.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(20.dp)
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(bottom = (size * 0.015F).dp)
        ) {
            // FillBounds stretches the plate image to the box without keeping its proportions.
            Image(
                painter = painterResource(id = R.drawable.icon_player_item_name_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // Long names are cut to one line with an ellipsis. A null player or matchName leaves
            // the plate empty.
            Text(
                text = player?.matchName ?: "",
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = 12.dp)
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = formationName
            )
        }
    }
}

// The SetBackground composable draws the pitch background and,
// when an ad is shown, a tinted ad frame over it.
@Composable
fun SetBackground(hasAd: Boolean, color: String? = null) {
    // Both branches draw the same pitch image stretched with FillBounds. Its proportions therefore
    // follow the box each layout sizes, not the drawable's own ratio.
    if (hasAd) {
        // The frame is emitted after the pitch, so it overlays it.
        Box(modifier = Modifier.fillMaxSize()) {
            // The pitch is drawn first inside the ad branch.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_pitch),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // ColorFilter.tint uses the SrcIn blend mode by default, so the frame's own colours
            // are replaced by the given colour. This branch reads color through parseColor, so
            // callers that set hasAd must pass a colour string parseColor accepts.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.frame_lineup_ad),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor(color)))
            )
        }
    } else {
        // Without an ad only the pitch is drawn, and color is never read.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.icon_pitch),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
