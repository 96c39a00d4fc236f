/*
 * Renders a simple top bar as a vertical stack: an XSpace gap, a 32 dp strip with the title
 * centered on the main background, then a 1 dp divider line. All colors come from the current
 * MaterialTheme through the extension functions.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.topBarTitle2Style

@Composable
fun TopBarWithDividerSimple(
    modifier: Modifier = Modifier,
    title: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(XSpace))
        // The caller's modifier is chained only onto this title box, so the column, top spacer and
        // divider ignore it.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.mainBg())
                .height(32.dp)
                .padding(horizontal = XXSpace),
        ) {
            // Centering happens inside the XXSpace horizontal padding, so a long title stays clear
            // of both edges.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.primaryText(),
                style = topBarTitle2Style,
            )
        }

        // A full-width 1 dp box filled with the divider color serves as the separating line.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.divider()),
        )
    }
}
