/*
 * Draws the player profile header: a full-width box filled with tab3Bg that stacks a reused
 * SimpleTopBar under a centered column with the player photo in a ring, the shirt number and name,
 * and a team row with logo and name. Data flows one way, from the player, contestant and
 * isFavorite parameters into the UI. Taps flow back out through PlayerProfileTopBarListener. The
 * favorite icon is picked from isFavorite on each recomposition, so it changes only when the
 * caller passes a new flag after onClickFavorite.
 */
package io.vole.sportz.presentation.playerdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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

import coil.compose.rememberAsyncImagePainter

import io.vole.sportz.R
import io.vole.sportz.domain.model.Contestant
import io.vole.sportz.domain.model.Player2
import io.vole.sportz.extension.names
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.tab3Bg
import io.vole.sportz.presentation.components.SimpleTopBar
import io.vole.sportz.presentation.components.SimpleTopBarEvents
import io.vole.sportz.presentation.util.NetworkImage
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.dialogTitle

/**
 * Keeps no state of its own beyond a remembered interaction source. When contestant is null the
 * team row shows an empty name and an image painter built from a null model.
 */
@Composable
fun PlayerProfileTopBar(
    player: Player2,
    contestant: Contestant?,
    isFavorite: Boolean,
    modifier: Modifier = Modifier,
    listener: PlayerProfileTopBarListener,
) {
    // Box stacks its children, so the top bar and the info column overlap. The top bar sits at
    // TopStart while the column is aligned to the center.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.tab3Bg())
    ) {
        // Reuse SimpleTopBar for the header with favorite icon
        SimpleTopBar(
            title = "",
            listener = object : SimpleTopBarEvents {
                // Forwards back presses unchanged to the screen's listener.
                override fun onClickBack() {
                    listener.onClickBack()
                }

                // SimpleTopBar's next slot serves as the favorite toggle. Its clicks go to
                // onClickFavorite, and its icon switches between the active and add drawables
                // based on isFavorite.
                override fun onClickNext() {
                    listener.onClickFavorite()
                }
            },
            nextIconRes = if (isFavorite) R.drawable.icon_favorite_active else R.drawable.icon_favorite_add
        )

        // Player info section
        Column(
            modifier = modifier
                .wrapContentWidth()
                .background(MaterialTheme.colors.tab3Bg())
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed 20dp gap at the top of the centered column, above the 75dp photo box.
            Spacer(modifier = modifier.height(20.dp))

            // Player image in a circle
            Box(
                contentAlignment = Alignment.TopStart, modifier = modifier.size(75.dp)
            ) {
                // A null photo URL becomes an empty string, so NetworkImage always receives a
                // non-null String.
                NetworkImage(
                    imageUrl = player.playerPhoto.orEmpty(),
                    modifier = modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                )
                // cover the image with a circle to keep it in a ring
                Icon(
                    painter = painterResource(id = R.drawable.icon_yellow_circle),
                    contentDescription = null,
                    modifier = modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    tint = MaterialTheme.colors.primaryText()
                )

            }
            Spacer(modifier = Modifier.height(XSpace))
            // Builds one line such as "#10 First Last". With maxLines 1 and Ellipsis, a long name
            // is cut with an ellipsis instead of wrapping.
            Text(
                text = "#" + player.shirtNumber + " " + player.firstName + " " + player.lastName,
                color = MaterialTheme.colors.primaryText(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = dialogTitle
            )
            Spacer(modifier = Modifier.height(XSpace))
            // Team info
            val interactionSource = remember { MutableInteractionSource() }
            // Clicking the row shows no ripple because indication is null. The interaction source
            // is remembered so the same instance is reused across recompositions.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // With no contestant the tap is consumed and the listener is not called.
                    contestant?.let {
                        // Passes optaId as the team id and displayName converted with toString as
                        // the team name.
                        listener.onClickTeam(it.optaId, it.displayName.toString())
                    }
                }
            ) {
                // Team logo
                Icon(
                    painter = rememberAsyncImagePainter(contestant?.logo),
                    contentDescription = null,
                    modifier = modifier.size(30.dp),
                    tint = Color.Unspecified
                )
                // 5dp gap between the 30dp logo and the name. The logo keeps its own colors
                // because its tint is Unspecified.
                Spacer(modifier = Modifier.width(5.dp))

                // Shows the names() extension result, or empty text when there is no contestant.
                Text(
                    text = contestant?.names() ?: "",
                    color = MaterialTheme.colors.primaryText(),
                    style = bottomBarItemDefaultStyle
                )

            }
            // Bottom padding under the team row that closes the column.
            Spacer(modifier = Modifier.height(XXSpace))
        }
    }
}
