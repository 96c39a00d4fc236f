/*
 * Draws a full-width top bar with a back button in its start corner and a title centred over the
 * bar, and tapping back pops the given controller's back stack.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.topBarTitleStyle

@Composable
fun TopBarSimple(
    navController: NavController,
    modifier: Modifier = Modifier,
    title: String
) {
    // Children default to TopStart, so the back button sits at the padded corner while the title
    // overrides this with Center.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = XXSpace, top = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier is applied to this child and the title as well as the Box, so
        // anything it adds repeats.
        BackButton(modifier) {
            navController.popBackStack()
        }
        // Centred within the whole Box, not the space after the button.
        Text(
            text = title,
            modifier = modifier
                .align(alignment = Alignment.Center),
            color = MaterialTheme.colors.primaryText(),
            style = topBarTitleStyle
        )
    }
}
