/*
 * Draws the feed's top bar: a 60dp-high column holding a row with a profile button, the logo and a
 * notifications button, above a thin divider line. It keeps no state of its own. Both buttons only
 * forward their clicks to the MainTopBarEvents listener, so the caller decides what a tap does.
 * Colours and the notification icon come from MaterialTheme colour extensions, so the bar follows
 * the active theme.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.iconNotification
import io.vole.sportz.extension.primaryText

@Composable
fun FeedTopBar(
    modifier: Modifier = Modifier,
    listener: MainTopBarEvents,
) {
    Column(
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets the row take all the column height the divider leaves, which is 59dp
        // with the default modifier. CenterVertically then centres the three icons inside that
        // height.
        Row(
            modifier = modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = {
                listener.onClickProfile()
            }, modifier = modifier) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_user),
                    contentDescription = null,
                    modifier = modifier.size(25.dp),
                    tint = MaterialTheme.colors.primaryText()
                )
            }
            // weight(1f) gives the logo all the row width that the two buttons do not use, while
            // its height stays fixed at 15dp.
            Icon(
                painter = painterResource(id = R.drawable.icon_logo_white),
                contentDescription = null,
                modifier = modifier
                    .weight(1f)
                    .height(15.dp),
                tint = MaterialTheme.colors.primaryText(),
            )
            // The notifications button mirrors the profile button, which keeps the logo centred.
            IconButton(onClick = {
                listener.onClickNotifications()
            }, modifier = modifier) {
                // Unlike the other two icons, this drawable id is read from the theme colours
                // through iconNotification rather than fixed in code.
                Icon(
                    painter = painterResource(id = MaterialTheme.colors.iconNotification()),
                    contentDescription = null,
                    modifier = modifier.size(25.dp),
                    tint = MaterialTheme.colors.primaryText()
                )
            }
        }
        // A 1dp full-width strip, painted with the theme's divider colour, marks the bottom edge
        // of the bar.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colors.divider())
        )
    }
}
