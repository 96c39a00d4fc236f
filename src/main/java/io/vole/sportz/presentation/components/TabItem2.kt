/*
 * Draws a pill-shaped clickable tab whose background, text colour and text style all switch on
 * isSelected. Every colour comes from theme extensions on MaterialTheme.colors. The caller holds
 * the selection state: the tab only reports taps through onClick and redraws from whatever
 * isSelected it is given.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import io.vole.sportz.extension.campaignDialogText
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.redWhite
import io.vole.sportz.extension.statsTabText
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.dialogItem2
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace

/**
 * The caller's modifier is applied first, so any size or padding it sets comes before the 120dp
 * minimum width and 30dp height added here. Taps give no ripple because indication is null.
 */
@Composable
fun TabItem2(modifier: Modifier, displayName: String, isSelected: Boolean, onClick: () -> Unit) {
    // The end padding comes before clip and background, so the XSpace gap after each tab stays
    // unfilled and cannot be clicked. Width is at least 120dp and grows with the label, while
    // height stays fixed at 30dp.
    Column(
        modifier = modifier
            .defaultMinSize(minWidth = 120.dp)
            .padding(end = XSpace)
            .height(30.dp)
            .clip(RoundedCornerShape(Space))
            .background(if (isSelected) MaterialTheme.colors.redWhite() else MaterialTheme.colors.componentBg())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Horizontal XSpace padding keeps the label away from the rounded edges. The width has
        // only a minimum, so a label wider than 120dp makes the tab wider, up to the space its
        // parent allows. Switching the style between dialogItem2 and dialogItem can change the
        // label's width when the selection changes.
        Text(
            text = displayName,
            modifier = Modifier.padding(horizontal = XSpace),
            color = if (isSelected) MaterialTheme.colors.campaignDialogText() else MaterialTheme.colors.statsTabText(),
            style = if (isSelected) dialogItem2 else dialogItem
        )
    }
}
