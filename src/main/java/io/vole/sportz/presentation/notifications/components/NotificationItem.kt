/*
 * Draws one notification as a fixed-height card with rounded corners. The title sits on the left
 * and the description on the right of a top row, with a thin divider under that row. A tap
 * anywhere on the card calls onItemClick with no ripple, because the click uses its own
 * interaction source and a null indication. The caller's modifier is applied to the card and again
 * to each child inside it.
 */
package io.vole.sportz.presentation.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.Notification
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun NotificationItem(
    notification: Notification,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit = {}
) {
    // paddingStart is also the card's corner radius, and iconSize is both the header row height
    // and the divider's top offset.
    val paddingStart = 10.dp
    val paddingTop = 0.dp
    val paddingBottom = 10.dp
    val itemHeight = 100.dp
    val dividerThickness = 1.dp
    val iconSize = 25.dp
    val shape = RoundedCornerShape(paddingStart)
    // Remembered so the same interaction source survives recompositions of this item.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val title = notification.title
    val description = notification.description
    // Padding is applied before clip, so the 10 dp bottom margin stays outside the rounded shape.
    // Background and border fill only the remaining 90 of the 100 dp height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(itemHeight)
            .padding(horizontal = paddingStart, vertical = paddingTop)
            .padding(bottom = paddingBottom)
            .clip(shape = shape)
            .background(MaterialTheme.colors.mainBg())
            .border(dividerThickness, Color.Gray, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onItemClick() }

    ) {
        // Both texts start at the Box's top-start, so they share one 25 dp row and are centred in
        // it vertically. The title wraps its width, while the description below fills the row and
        // aligns to the end, which keeps the two at opposite sides.
        Text(
            text = title,
            modifier = modifier
                .wrapContentWidth()
                .padding(start = XXSpace)
                .height(iconSize)
                .wrapContentHeight(),
            color = MaterialTheme.colors.primaryText(),
            style = MaterialTheme.typography.subtitle1
        )

        Text(
            text = description,
            modifier = modifier
                .fillMaxWidth()
                .padding(end = XXSpace)
                .height(iconSize)
                .wrapContentHeight(),
            color = MaterialTheme.colors.primaryText(),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.subtitle1)


        // Divider line below the header row
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = iconSize)
                .height(dividerThickness)
                .background(
                    MaterialTheme.colors.firstItemBg()
                )
        )
    }

}
