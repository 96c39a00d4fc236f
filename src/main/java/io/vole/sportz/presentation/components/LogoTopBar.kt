/*
 * Draws a 50dp-high, full-width top bar with a centred logo, an optional back button on the left
 * and at most one tap target on the right. Taps are reported through an optional
 * SimpleTopBarEvents listener; with no listener, taps do nothing.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.sp

@Composable
fun LogoTopBar(
        modifier : Modifier = Modifier,
        isBackEnabled: Boolean = true,
        nextText: String? = null,
        nextIcon: Int? = null,
        listener: SimpleTopBarEvents? = null
        ) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 3.dp, end = 10.dp)
    ) {
        // When this is false, no back button is composed, so onClickBack can never fire.
        if (isBackEnabled) {
            // The caller's modifier is reused here and on every other element, so any size or
            // padding it carries applies to each of them too.
            BackButton(modifier) {
                listener?.onClickBack()
            }
        }

        // Color.Unspecified draws the drawable in its own colours instead of tinting it. A null
        // contentDescription gives the logo no spoken label.
        Icon(
            painter = painterResource(id = io.vole.sportz.R.drawable.icon_logo_white),
            contentDescription = null,
            modifier = modifier
                .height(12.dp)
                .align(Alignment.Center),
            tint = Color.Unspecified
        )

        // Text is checked before nextIcon, so when both are given only the text shows. Long text
        // is cut to one line with an ellipsis.
        if (nextText != null) {
            // The interaction source is remembered across recompositions. Pairing it with a null
            // indication removes the press ripple but keeps the click.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = nextText ,
                modifier = modifier
                    .align(Alignment.CenterEnd)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null // disable default ripple
                    ) {
                        listener?.onClickNext()
                    },
                color = Color.White,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )
        } else if (nextIcon != null) {
            val interactionSource = remember { MutableInteractionSource() }
            // The 50dp box gives a larger touch target than the 25dp icon inside it.
            Box(
                modifier = modifier
                    .size(50.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        listener?.onClickNext()
                    }
            ) {
                Icon(
                    painter = painterResource(id = nextIcon),
                    contentDescription = null,
                    modifier = modifier
                        .size(25.dp)
                        .align(Alignment.CenterEnd),
                    tint = Color.Unspecified
                )
            }
        }
    }
}
