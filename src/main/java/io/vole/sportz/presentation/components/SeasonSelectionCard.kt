/*
 * Draws a one-row header card with an optional remote logo, a name line and a subtitle line on the
 * left, and an optional season chip in the top-right corner. A tap on the logo or on the subtitle
 * calls the caller's onClick. A tap on the season chip opens the caller's ModalBottomSheetState.
 * The caller owns both the sheet state and the click handling, and this card only triggers them. A
 * null name or subtitle shows "-", while a null or empty logo or season removes that element
 * entirely.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.extension.secondaryItemsText
import io.vole.sportz.ui.theme.LightGray
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.secondaryTextNormalStyle
import kotlinx.coroutines.launch

@Composable
fun SeasonSelectionCard(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    logo: String?,
    name: String?,
    subText: String?,
    season: String?,
    onClick: () -> Unit,
) {

    // The scope is tied to this composition, so a sheet animation started from it is cancelled if
    // the card leaves composition; show() is a suspend call and cannot run directly in a click
    // lambda.
    val scope = rememberCoroutineScope()
    // The left row and the season chip are both children of this fixed 54dp Box and are aligned
    // independently, so the row's width is not reduced to make room for the chip.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = XXSpace, vertical = XSpace)
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isNullOrEmpty treats null and "" alike: both skip the image and its spacer, so the
            // text column then starts at the left edge.
            if (!logo.isNullOrEmpty()) {
                // Coil loads the logo string asynchronously into a 35dp image. The click has no
                // indication, so it shows no ripple, and it uses its own remembered interaction
                // source.
                Image(
                    painter = rememberAsyncImagePainter(logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(35.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onClick()
                        },
                )
                Spacer(modifier = Modifier.width(XSpace))
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the logo and the subtitle react to taps; the name line is not clickable.
                Text(
                    text = name ?: "-",
                    color = MaterialTheme.colors.primaryText(),
                    style = MaterialTheme.typography.subtitle1
                )
                // The "-" fallback covers only null; an empty subText renders as empty text but
                // stays clickable.
                Text(
                    text = subText ?: "-",
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onClick()
                    },
                    color = MaterialTheme.colors.secondaryItemsText(),
                    style = secondaryTextNormalStyle
                )
            }
        }

        // The chip appears only for a non-empty season.
        if (!season.isNullOrEmpty()) {
            val shape = RoundedCornerShape(5.dp)
            // Modifier order matters here. Clip comes before background so the fill is rounded.
            // Border comes after background so it draws on top. Padding precedes clickable, so the
            // tap target is the padded inner area rather than the outer XSpace ring.
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(RoundedCornerShape(5.dp))
                    .defaultMinSize(minWidth = 100.dp)
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .background(color = MaterialTheme.colors.secondaryBg())
                    .border(width = 1.dp, color = LightGray, shape = shape)
                    .padding(horizontal = XSpace, vertical = XSpace)
                    .clickable {
                        // The sheet state is shared with the caller, so the sheet that opens here
                        // is whichever one that state controls.
                        scope.launch {
                            sheetState.show()
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = season ?: "",
                    color = MaterialTheme.colors.primaryText(),
                    style = MaterialTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier.width(XSpace))
                // The 8dp drop-down arrow uses the same tint as the season text.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.icon_drop_down),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp),
                    tint = MaterialTheme.colors.primaryText()
                )
            }
        }
    }
}
