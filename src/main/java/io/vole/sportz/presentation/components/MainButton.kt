/*
 * Renders a full-width, 75dp tall clickable text label styled as a button. isActive chooses
 * between two sets of looks: green with white text, or colors taken from the theme. It also gates
 * the tap, because clickable stays enabled but the lambda calls onClick only while active.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.Green
import io.vole.sportz.ui.theme.mainButtonText
import io.vole.sportz.ui.theme.mainButtonTextDisabled
import io.vole.sportz.ui.theme.White

@Composable
fun MainButton(
    modifier: Modifier = Modifier,
    title: String,
    isActive: Boolean,
    onClick: () -> Unit,
) {
    val currentTextStyle: TextStyle
    val currentTextColor: Color
    val currentButtonColor: Color
    // All three values are assigned in each branch, so text style, text color and background
    // always switch together.
    if (isActive) {
        currentTextStyle = mainButtonText
        currentTextColor = White
        currentButtonColor = Green
    } else {
        currentTextStyle = mainButtonTextDisabled
        currentTextColor = MaterialTheme.colors.primaryText()
        currentButtonColor = MaterialTheme.colors.divider()
    }
    // Modifier order matters here. Clickable comes before padding, so the whole 75dp area takes
    // taps, including the XXSpace margin. Clip and background apply only to the inset area that
    // shows as the button, and wrapContentHeight, applied last, centers the text vertically within
    // it.
    Text(
        text = title,
        color = currentTextColor,
        textAlign = TextAlign.Center,
        style = currentTextStyle,
        modifier = modifier
            .fillMaxWidth()
            .height(75.dp)
            .clickable(
                interactionSource = remember {
                    // The source is remembered so it survives recomposition, and with a null
                    // indication no ripple is drawn on tap.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {
                    if (isActive) onClick()
                }
            )
            .padding(XXSpace, XXSpace, XXSpace, XXSpace)
            .clip(RoundedCornerShape(4.dp))
            .background(currentButtonColor)
            .wrapContentHeight()
    )
}
