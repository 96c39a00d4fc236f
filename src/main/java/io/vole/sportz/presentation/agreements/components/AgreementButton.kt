/*
 * Draws one tappable row that shows a string resource and calls the given callback when pressed
 * anywhere in it. The row is full width and 35 dp tall, with the label in the theme's primaryText
 * color and h3 style.
 */
package io.vole.sportz.presentation.agreements.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.vole.sportz.extension.primaryText

@Composable
fun AgreementButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    onItemClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition. It is passed together with
    // a null indication, so a press draws no ripple or highlight.
    val source = remember {
        MutableInteractionSource()
    }
    // The click target covers the whole row, not just the label. CenterStart centers the label
    // vertically and keeps it at the leading edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(35.dp)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = onItemClick
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // The text id is resolved to a string during composition, and the 15 dp start padding
        // insets the label from the row's leading edge.
        Text(
            text = stringResource(id = text),
            modifier = modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(
                    start = 15.dp
                ),
            color = MaterialTheme.colors.primaryText(),
            style = MaterialTheme.typography.h3
        )
    }
}
