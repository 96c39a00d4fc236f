/*
 * Draws a tappable list row: a remotely loaded logo, a single line of text and a trailing arrow,
 * laid out left to right and centred vertically in a full-width strip 56dp tall. A tap anywhere on
 * the row calls onClick, with no visual press feedback.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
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
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.lineUpNumber

@Composable
fun ListItem2(
    modifier: Modifier = Modifier,
    logo: String,
    text: String,
    onClick: () -> Unit
) {
    // Remembered so the same source is kept across recompositions; this clickable overload takes
    // it alongside an explicit indication, which here is null so no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClick()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Coil loads the logo from the string model asynchronously, so the icon stays blank until
        // loading finishes; Color.Unspecified leaves the image's own colours untinted.
        Icon(
            painter = rememberAsyncImagePainter(model = logo),
            contentDescription = null,
            modifier = modifier
                .size(40.dp),
            tint = Color.Unspecified
        )
        Spacer(
            modifier = Modifier
                .width(XXSpace)
        )
        // Weighted text pushes the arrow to the end of the row
        Text(
            text = text,
            modifier = modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = lineUpNumber
        )
        // This arrow is a bundled drawable rather than a remote one; its end padding uses the same
        // gap as the spacer after the logo, keeping it off the row's right edge.
        Icon(
            painter = painterResource(
                id = R.drawable.icon_arrow_right
            ),
            contentDescription = null,
            modifier = modifier
                .padding(
                    end = XXSpace,
                )
                .size(20.dp),
            tint = Color.Unspecified
        )
    }
}
