/*
 * Draws a full-width header row with a text label at the start and, when a drawable resource id is
 * given, a 12dp icon at the far end. Only the icon takes taps, not the row. When rightIcon is
 * null, no icon is drawn and onClick is never reached.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.insertTitle

@Composable
fun InsertTitle(
    text: String,
    modifier: Modifier = Modifier,
    rightIcon: Int? = null,
    onClick: (() -> Unit)? = null
) {
    // The 4dp top padding is applied before the 40dp height, so the row takes 44dp in total.
    Row(
        modifier = modifier
            .padding(top = 4.dp)
            .fillMaxWidth()
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = text,
            color = MaterialTheme.colors.primaryText(),
            style = insertTitle
        )
        // The weighted spacer takes all the width left over, which pushes the icon to the right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        rightIcon?.let {
            // Remembering the interaction source keeps the same instance across recompositions.
            // Because indication is null, no ripple is drawn when the icon is tapped.
            val interactionSource = remember { MutableInteractionSource() }
            // Keyed on onClick, so the wrapper is rebuilt only when the caller passes a different
            // lambda. If onClick is null, the icon still accepts taps but does nothing.
            val onClickAction: () -> Unit = remember(onClick) { { onClick?.let { it() } } }
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                modifier = Modifier
                    .size(12.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClickAction
                    ),
                painter = painterResource(id = it),
                contentDescription = null
            )
        }
    }
}
