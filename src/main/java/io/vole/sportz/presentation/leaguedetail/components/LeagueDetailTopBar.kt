/*
 * Draws the header of a league detail screen: a 60dp row with a back button, the league icon, its
 * name and country, and a favorite icon at the far end, then a 1dp gray divider and a 35dp row of
 * four text tabs. The back button is the only control that calls out, through
 * listener.onClickBack(). Each tab is drawn by the private TabItem, which takes its label,
 * selection flag and click handler as parameters and underlines the selected tab in yellow.
 */
package io.vole.sportz.presentation.leaguedetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.vole.sportz.R
import io.vole.sportz.presentation.components.BackButton
import io.vole.sportz.presentation.leaguedetail.TopBarEvents
import io.vole.sportz.presentation.util.DrawableIcon
import io.vole.sportz.presentation.util.NetworkImage
import io.vole.sportz.ui.theme.Yellow

/**
 * The caller's modifier is also applied to the rows, back button, spacers, image, divider and tab
 * items, so any size or padding it carries repeats on each of them.
 */
@Composable
fun LeagueDetailTopBar(
    iconUrl: String,
    name: String,
    country: String,
    modifier: Modifier = Modifier,
    listener: TopBarEvents
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Back presses go to the listener.
            BackButton(
                modifier = modifier,
                onClick = { listener.onClickBack() }
            )

            // 13dp of space separates the back button from the icon, and 8dp separates the icon
            // from the text.
            Spacer(modifier.width(13.dp))
            NetworkImage(
                url = iconUrl,
                modifier = modifier.size(30.dp)
            )
            Spacer(modifier.width(8.dp))

            // The name sits above the country, and each stays on one line and ends in an ellipsis,
            // so long values cannot make the 60dp row grow taller.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name,
                    color = Color.White,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = country,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
            }
            // A weight of 1f takes all of the row's leftover width, which pushes the favorite icon
            // against the right edge.
            Spacer(modifier.weight(1f))
            // This icon is built on a fresh Modifier, not the caller's, so it stays exactly 30 by
            // 30dp.
            DrawableIcon(
                DrawableRes = R.drawable.icon_favorite_add,
                modifier = Modifier
                    .height(30.dp)
                    .width(30.dp),
            )
        }
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.Gray)
        )

        // SpaceEvenly gives equal gaps around the four tabs. Selection is set here, with only the
        // last tab marked, and each tab's click handler does nothing.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(35.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            TabItem(
                modifier,
                text = "Standings",
                isSelected = false,
                onClick = {}
            )
            TabItem(
                modifier,
                text = "Fixture",
                isSelected = false,
                onClick = {}
            )
            TabItem(
                modifier,
                text = "Kadro",
                isSelected = false,
                onClick = {}
            )
            TabItem(
                modifier,
                text = "Transferler",
                isSelected = true,
                onClick = {}
            )
        }
    }

}

@Composable
private fun TabItem(
    modifier: Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // remember keeps one interaction source across recompositions. Because indication is null, a
    // tap draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 5.dp),
            fontSize = 13.sp
        )

        // Underline marking the selected tab
        if (isSelected)
            // Padding is applied before the background, so the yellow fills the full width minus
            // 5dp on each side. The box fills the Column, which is as wide as the label plus its
            // 5dp start padding.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .padding(horizontal = 5.dp)
                    .background(Yellow)
            )
    }
}
