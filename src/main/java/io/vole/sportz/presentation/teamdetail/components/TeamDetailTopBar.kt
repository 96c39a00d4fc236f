/*
 * Draws the fixed-height header for a team detail screen: a back arrow at the start edge that pops
 * the navigation back stack, the team name in uppercase in the middle, and a thin divider line
 * underneath. Its colors come from theme extension functions, so the bar follows the current
 * palette.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.Space18
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun TeamDetailTopBar(
    modifier: Modifier = Modifier,
    navController: NavController,
    iconUrl: String,
    teamName: String,
    leagueName: String,
    isFavorite: Boolean
) {
    // The outer column is fixed at 64dp tall and painted with the theme's component background,
    // whatever the size of the title text.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(MaterialTheme.colors.componentBg()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A Box stacks its children instead of placing them side by side. The arrow is pinned to
        // the start edge, and the title is centered across the full width, so the arrow's size
        // does not move the title.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = XXSpace),
            contentAlignment = Alignment.TopStart
        ) {
            // remember keeps one interaction source across recompositions, so the clickable's
            // press state is not recreated each time the bar redraws.
            val interactionSource = remember { MutableInteractionSource() }
            // With indication set to null there is no press ripple. A tap pops one entry off the
            // back stack, which returns to the screen that opened this one.
            Icon(
                painterResource(id = R.drawable.icon_arrow_back),
                contentDescription = null,
                modifier = modifier
                    .padding(start = Space18)
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { navController.popBackStack() },
                    ),
                tint = MaterialTheme.colors.primaryText()
            )
            Spacer(modifier = modifier.width(10.dp))
            Row(
                modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Spacer(modifier = modifier.width(5.dp))
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // uppercase() does not depend on the locale, so a name like "Arsenal" is shown
                    // as "ARSENAL".
                    Text(
                        text = teamName.uppercase(),
                        color = MaterialTheme.colors.primaryText(),
                        style = bottomBarItemDefaultStyle
                    )
                }

            }

        }
        // This is the 1dp bottom line, drawn in the theme's divider color, that separates the bar
        // from the content below.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = MaterialTheme.colors.divider())
        )
    }
}
