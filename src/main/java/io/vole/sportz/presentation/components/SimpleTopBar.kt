/*
 * A Compose top bar: a full-width bar, 50dp high, painted with the main background, with a back
 * button at the top left, a centred title, and an optional action at the right end. The action
 * shows as text when `nextText` is set, otherwise as an icon when `nextIcon` is set, and otherwise
 * nothing appears. Both action forms call `onClickNext` and show no press indication.
 */
package io.vole.sportz.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText

/**
 * `onClickNext` must always be passed, but nothing can call it when `nextText` and `nextIcon` are
 * both null.
 */
@Composable
fun SimpleTopBar(
    modifier: Modifier = Modifier,
    title: String,
    nextText: String? = null,
    @DrawableRes nextIcon: Int? = null,
    onClickBack: () -> Unit,
    onClickNext: () -> Unit
) {
    // Padding comes after the background, so the background fills the whole 50dp bar and only the
    // children are inset: 3dp at the start and 15dp at the end.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.mainBg())
            .height(50.dp)
            .padding(start = 3.dp, end = 15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Children start from a fresh Modifier, so the caller's modifier applies only to the bar
        // itself.
        BackButton(
            modifier = Modifier.padding(start = 10.dp, top = 6.dp),
            onClick = onClickBack
        )
        // The explicit 18sp size takes precedence over the size from `h1`. The 6dp top padding
        // makes the centred node 6dp taller, so the text sits 3dp below the true centre.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 6.dp),
            text = title,
            color = MaterialTheme.colors.primaryText(),
            fontSize = 18.sp,
            style = MaterialTheme.typography.h1
        )
        // Branch order sets priority: when both `nextText` and `nextIcon` are given, the icon is
        // ignored.
        when {
            nextText != null -> {
                // Remembering the interaction source keeps one instance across recompositions.
                // With `indication = null`, a press gives no ripple or highlight.
                val interactionSourceRegister = remember { MutableInteractionSource() }
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = interactionSourceRegister,
                            indication = null,
                            onClick = onClickNext
                        ),
                    text = nextText,
                    color = MaterialTheme.colors.primaryText(),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
            }
            nextIcon != null -> {
                val interactionSourceRegister = remember { MutableInteractionSource() }
                // The 50dp box is the touch target and matches the bar height. It sits 15dp in
                // from the end because of the bar's padding.
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = interactionSourceRegister,
                            indication = null,
                            onClick = onClickNext
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // After 4dp of padding on each side, the 28dp icon draws its glyph in 20dp.
                    // Its own `align` overrides the box's `TopStart`, placing it at the box's end.
                    Icon(
                        modifier = Modifier
                            .size(28.dp)
                            .padding(4.dp)
                            .align(Alignment.CenterEnd),
                        painter = painterResource(id = nextIcon),
                        tint = MaterialTheme.colors.primaryText(),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
