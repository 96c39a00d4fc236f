/*
 * Draws a 25dp-high header row for a squad section. It shows an uppercased position title that
 * fills the spare width, followed by six fixed-width 25dp icon cells. HeaderWithIcons lays out the
 * title and hands the icon cells to the private IconRow, so the icons line up at the row's end
 * whatever the title length.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.subtitleText
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.teamSquadTitleStyle
import io.vole.sportz.ui.theme.XSpace

@Composable
fun HeaderWithIcons(
    modifier: Modifier,
    position: String?
) {
    // The Row builds its own Modifier, and the caller's modifier is applied only to the title Text
    // below.
    Row(
        modifier = Modifier
            .height(25.dp)
            .padding(start = Space12, end = XSpace),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null position shows as an empty string, so the row still renders its icons; weight(1f)
        // gives the text all the width left after the six icons take 150dp (6 × 25dp).
        Text(
            text = position?.toUpperCase(Locale.current) ?: "",
            modifier = modifier
                .weight(1f)
                .wrapContentHeight(),
            color = MaterialTheme.colors.primaryText(),
            style = teamSquadTitleStyle,
        )
        IconRow()
    }
}

@Composable
private fun IconRow() {
    // These four icons are tinted with the theme's subtitle colour, while the two cards below are
    // drawn without a colour filter and keep the drawable's own colours.
    listOf(
        R.drawable.icon_jersey2,
        R.drawable.icon_jersey,
        R.drawable.icon_goal,
        R.drawable.icon_assist,
    ).forEach { drawableRes ->
        Box(
            modifier = Modifier.width(25.dp), contentAlignment = Alignment.Center
        ) {
            Image(
                imageVector = ImageVector.vectorResource(drawableRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.subtitleText())
            )
        }
    }
    Box(
        modifier = Modifier.width(25.dp), contentAlignment = Alignment.Center
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.icon_yellow_card),
            contentDescription = null,
        )
    }
    Box(
        modifier = Modifier.width(25.dp), contentAlignment = Alignment.Center
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.icon_red_card),
            contentDescription = null,
        )
    }
}
