/*
 * Shows a placeholder made of a drawable icon and a string-resource message, stacked in a column.
 * The column takes its bounds from the caller's modifier and fills them.
 */
package io.vole.sportz.presentation.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

/**
 * Fills the available space and centers the icon above the message.
 */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes message: Int
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Color.Unspecified turns off tinting, so the 75 dp icon keeps the drawable's own colours.
        // The empty content description gives it no spoken label.
        Icon(
            modifier = Modifier.size(75.dp),
            painter = painterResource(id = icon),
            contentDescription = "",
            tint = Color.Unspecified
        )

        // An XSpace gap separates the icon from the message.
        Spacer(modifier = Modifier.height(XSpace))

        // The message is centred and inset by XXSpace on both sides, so long text wraps inside
        // that inset.
        Text(
            text = stringResource(id = message),
            modifier = Modifier.padding(horizontal = XXSpace),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.overline
        )
    }
}
