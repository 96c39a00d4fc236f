/*
 * Draws a centered error block stacked in a column: the logo, a message, and a refresh icon
 * button, separated by XSpace gaps. The message falls back to the generic error string when none
 * is passed. Taps on the button are forwarded to the optional onClick handler.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    message: String? = null,
    onClick: (() -> Unit)? = null
) {
    // wrapContentSize lets the column take only the space its children need within the caller's
    // bounds.
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Color.Unspecified leaves the drawable's own colors untouched instead of tinting it with
        // the current content color.
        Icon(
            modifier = Modifier.size(75.dp),
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "",
            tint = Color.Unspecified
        )

        Spacer(modifier = Modifier.height(XSpace))

        // A null message, as in ErrorView() with defaults, shows the localized an_error_occurred
        // text; any non-null string, even a blank one, is shown as given.
        val errorMessage = message ?: stringResource(id = R.string.an_error_occurred)
        // Only horizontal XXSpace padding is applied, which keeps long centered messages away from
        // the column's edges.
        Text(
            text = errorMessage,
            modifier = Modifier.padding(horizontal = XXSpace, vertical = 0.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.overline
        )

        Spacer(modifier = Modifier.height(XSpace))

        // The retry button is always shown; it only does something when a handler is given
        IconButton(
            onClick = remember(onClick) { { onClick?.invoke() } },
            Modifier.size(30.dp),
            content = {
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    contentDescription = null
                )
            }
        )
    }
}
