/*
 * Draws a 56dp-high tappable row with a logo loaded from the logo string, an optional one-line
 * label and a trailing selection indicator; the caller holds the selection state, passing it in as
 * isSelected and receiving taps through onClick.
 */
package io.vole.sportz.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.lineUpNumber
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun ListItem1(
    modifier: Modifier = Modifier,
    logo: String?,
    text: String?,
    @DrawableRes selectedIcon: Int,
    isSelected: Boolean = false,
    onClick: (Boolean) -> Unit
) {
    // A tap anywhere in the row calls onClick with false; indication = null means no ripple or
    // press highlight is drawn.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick(false) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified keeps the loaded image's own colours instead of tinting it.
        Icon(
            painter = rememberAsyncImagePainter(logo),
            contentDescription = null,
            modifier = modifier.size(40.dp),
            tint = Color.Unspecified
        )

        Spacer(Modifier.width(XXSpace))
        // With a null text no label is drawn and nothing takes the spare width, so the indicator
        // sits right after the logo instead of at the row's end.
        if(text != null){
            Text(text = text, overflow = TextOverflow.Ellipsis, maxLines = 1, softWrap = false, modifier = modifier.weight(1f), color = MaterialTheme.colors.primaryText(), style = lineUpNumber)
        }
        // The indicator appears when either logo or text is non-empty; an empty string counts the
        // same as null here.
        if(!logo.isNullOrEmpty() || !text.isNullOrEmpty()){
            // When selected, the caller's drawable is shown in its own colours; otherwise the
            // built-in unselected drawable is tinted with the primary text colour.
            Icon(
                painter = painterResource(id = if (isSelected) selectedIcon else R.drawable.icon_unselected),
                contentDescription = null,
                modifier = modifier
                    .padding(end = XXSpace)
                    .size(20.dp),
                tint = if (isSelected) Color.Unspecified else MaterialTheme.colors.primaryText()
            )
        }
    }
}
