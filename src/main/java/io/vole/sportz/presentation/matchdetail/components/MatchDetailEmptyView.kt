/*
 * Shows a centered placeholder for detail content that has nothing to display: the app logo above
 * a centered message. The message defaults to the "will be added soon" string resource when the
 * caller passes no text.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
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
import io.vole.sportz.R
import io.vole.sportz.extension.logoText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

/**
 * The app logo above a message; without a text it says the content is coming soon.
 */
@Composable
fun MatchDetailEmptyView(
    modifier: Modifier = Modifier,
    text: String = stringResource(id = R.string.will_be_added_soon)
) {
    // wrapContentSize makes the column only as large as the logo and text, so the caller's
    // modifier decides where that block sits.
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // logoText() picks the logo drawable from the current theme colors, so the logo follows
        // the active palette. Color.Unspecified leaves the drawable's own colors instead of
        // tinting it with the content color.
        Icon(
            modifier = Modifier.size(75.dp),
            painter = painterResource(id = MaterialTheme.colors.logoText()),
            contentDescription = "",
            tint = Color.Unspecified
        )

        // Keeps an XSpace gap between the logo and the message.
        Spacer(modifier = Modifier.height(XSpace))

        // The XXSpace side padding keeps long messages off the edges, and wrapped lines stay
        // centered under the logo.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = XXSpace),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.overline
        )
    }
}
