/*
 * Draws a two-option segmented toggle: a rounded row holding two equal-width text cells, one
 * highlighted according to isFirstTabSelected. TwoTabView keeps no selection state. Taps go out
 * through onClick, with true for the first cell and false for the second, and the highlight moves
 * only when the caller passes the new selection back in. Each cell picks its corner clip,
 * background, text style and color from its isSelected flag.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.vole.sportz.extension.tab2Bg
import io.vole.sportz.extension.twoTabSelectedBg
import io.vole.sportz.extension.twoTabTeamSelectedBg
import io.vole.sportz.extension.twoTabTeamUnSelectedBg
import io.vole.sportz.ui.theme.Gray5
import io.vole.sportz.ui.theme.tabSelectedStyle
import io.vole.sportz.ui.theme.tabUnSelectedStyle
import io.vole.sportz.ui.theme.XSpace

@Composable
fun TwoTabView(modifier: Modifier, text1: String, text2: String, isFirstTabSelected: Boolean, onClick: (firstTab: Boolean) -> Unit) {
    // Padding comes before clip and background, so the 40dp horizontal inset sits outside the
    // rounded background.
    Row(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 34.dp)
            .padding(horizontal = 40.dp)
            .clip(RoundedCornerShape(XSpace))
            .background(MaterialTheme.colors.tab2Bg()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caller's modifier is applied to the Row and again to each cell.
        TwoTabViewItem(modifier, text1, isSelected = isFirstTabSelected, onClick = { onClick(true) })

        // Passing the negated flag means exactly one cell is selected at any time.
        TwoTabViewItem(modifier, text2, isSelected = !isFirstTabSelected, onClick = { onClick(false) })
    }
}

@Composable
private fun RowScope.TwoTabViewItem(modifier: Modifier, text: String, isSelected: Boolean, onClick: () -> Unit) {
    // weight(1f) on both cells splits the row in half. fillMaxHeight followed by wrapContentHeight
    // centers the text vertically within that height. A null indication removes the click ripple.
    Text(
        text, modifier
            .weight(1f)
            .fillMaxHeight()
            .clip(RoundedCornerShape(if (isSelected) XSpace else 0.dp))
            .background(if (isSelected) MaterialTheme.colors.twoTabTeamSelectedBg() else MaterialTheme.colors.twoTabTeamUnSelectedBg())
            .wrapContentHeight()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
        style = if (isSelected) tabSelectedStyle else tabUnSelectedStyle,
        textAlign = TextAlign.Center,
        color = if (isSelected) MaterialTheme.colors.twoTabSelectedBg() else Gray5
    )
}
