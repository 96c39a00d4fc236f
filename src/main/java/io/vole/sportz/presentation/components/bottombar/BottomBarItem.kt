/*
 * Draws one bottom-bar entry inside a Row: a tinted vector icon above a text label, both looked up
 * from resource ids. The entry takes an equal share of the row's width and reports taps through
 * onClick.
 */
package io.vole.sportz.presentation.components.bottombar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.ui.theme.bottomBarItemDefaultTextStyle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space10

@Composable
fun RowScope.BottomBarItem(
    modifier: Modifier,
    icon: Int,
    text: Int,
    colorForItem: Color,
    colorForIcon: Color,
    onClick: () -> Unit,
) {
    // weight(1F) gives each item in the same Row an equal slice, so three items each get a third
    // of the width. clickable with a null indication reacts to taps without a ripple or press
    // highlight.
    Column(
        modifier = modifier
            .weight(1F)
            .padding(top = Space10)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has a fixed 25.dp height and is tinted with colorForIcon, which is separate
        // from the label's colorForItem, so the two can differ.
        Icon(
            modifier = Modifier.height(25.dp),
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = null,
            tint = colorForIcon,
        )
        Spacer(modifier = Modifier.height(Space))
        // The text parameter is a string resource id, not literal text, and is resolved through
        // stringResource.
        Text(
            text = stringResource(id = text),
            color = colorForItem,
            style = bottomBarItemDefaultTextStyle,
        )
    }
}
