/*
 * Draws a clickable tab label with a short underline bar that is filled red only when the tab is
 * selected. The caller holds the selection state: the tab only reports taps through onClick and
 * redraws from the isSelected value it is given, so the bar changes only when the caller passes a
 * new value.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.dialogItem2
import io.vole.sportz.ui.theme.Red
import io.vole.sportz.ui.theme.Space

/**
 * Taps run onClick with no ripple, because indication is null. The interaction source is
 * remembered, so the same one is kept across recompositions.
 */
@Composable
fun TabItem(modifier: Modifier, text: String, isSelected: Boolean, onClick: () -> Unit) {

    Column(
        modifier = modifier
            .padding(horizontal = 10.dp)
            .wrapContentWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label's colour and style are the same whether or not the tab is selected, so the bar
        // below is the only sign of selection.
        Text(
            text = text,
            color = MaterialTheme.colors.primaryText(),
            style = dialogItem2
        )
        Spacer(modifier = Modifier.height(Space))
        // The bar keeps its 45dp by 3dp size when the tab is not selected, and only its fill
        // changes to Color.Unspecified. Because its size stays the same, the tab's height does not
        // jump when the selection changes.
        Box(
            modifier = Modifier
                .width(45.dp)
                .height(3.dp)
                .clip(RoundedCornerShape(128.dp))
                .background(if (isSelected) Red else Color.Unspecified)
        )
    }
}
