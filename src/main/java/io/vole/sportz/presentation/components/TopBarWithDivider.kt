/*
 * Draws a screen top bar with a back button and a title, followed by a thin divider line. A column
 * stacks a top gap, a 32 dp bar and the divider. The background, divider and text colours default
 * to the theme's colour extensions, and the caller's back action is passed through to the back
 * button.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.topBarTitle2Style

@Composable
fun TopBarWithDivider(
    modifier: Modifier = Modifier,
    background: Color = MaterialTheme.colors.mainBg(),
    dividerBackground: Color = MaterialTheme.colors.divider(),
    textColor: Color = MaterialTheme.colors.primaryText(),
    title: String,
    onClickBack: () -> Unit,
) {
    // The background sits on the column, so it spans the top gap, the bar and the divider row
    // alike.
    Column(Modifier.background(background)) {
        Spacer(Modifier.height(XSpace))
        Box(
            modifier
                .fillMaxWidth()
                .height(32.dp)
                .padding(horizontal = XXSpace)
        ) {
            // The button is pinned to the start edge and centred vertically, inside the horizontal
            // padding.
            BackButton(
                modifier.align(Alignment.CenterStart),
                textColor,
                { onClickBack() }
            )
            // Box overlaps its children, so the title is centred on the whole bar width rather
            // than on the space after the button.
            Text(
                title,
                modifier.align(Alignment.Center),
                color = textColor,
                style = topBarTitle2Style
            )
        }
        // This one-dp row fills the width and acts as the divider line under the bar.
        Box(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(dividerBackground)
        )
    }
}
