/*
 * Renders one full-width settings row: a leading icon and a label on the left, and an arrow icon
 * pushed toward the right end by a flexible spacer. The caller's modifier is applied to the row
 * and is also chained into every child. Taps in the row's content area call onClick with no visual
 * press feedback.
 */
package io.vole.sportz.presentation.profile.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.ButtonHeight
import io.vole.sportz.ui.theme.IconSize1
import io.vole.sportz.ui.theme.IconSize2

@Composable
fun SettingButton(modifier: Modifier, @DrawableRes icon: Int, @StringRes text: Int, onClick: () -> Unit) {
    // Order matters: fillMaxWidth and height set the outer size, then the horizontal padding
    // shrinks the area the later clickable sees, so taps in the XXSpace side margins do not reach
    // onClick; the remembered interaction source survives recompositions, and a null indication
    // draws no ripple.
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(ButtonHeight)
        .padding(horizontal = XXSpace)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            onClick()
        }

    Row(
        modifier = buttonModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = modifier.size(IconSize2),
            painter = painterResource(icon),
            contentDescription = null,
            tint = MaterialTheme.colors.primaryText()
        )
        // This 10 dp spacer plus the label's 5 dp start padding leave 15 dp between the leading
        // icon and the text.
        Spacer(modifier = Modifier.then(modifier).width(10.dp))
        Text(
            modifier = Modifier.then(modifier).padding(start = 5.dp),
            text = stringResource(text),
            style = MaterialTheme.typography.h3,
            color = MaterialTheme.colors.primaryText()
        )
        // Weight 1f takes the width left over after the fixed-size children, so a short label
        // still leaves the arrow at the row's trailing edge.
        Spacer(modifier = Modifier.then(modifier).weight(1f))
        Icon(
            modifier = modifier.size(IconSize1),
            painter = painterResource(R.drawable.icon_arrow_right),
            contentDescription = null,
            tint = MaterialTheme.colors.primaryText()
        )
    }
}
