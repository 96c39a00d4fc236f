/*
 * Draws one favorite-league tile: a 100dp-wide column holding a stacked icon area and the league
 * name beneath it. The icon area layers a tinted 60dp circle, the league logo loaded
 * asynchronously, and, when asked, a small close badge that reports the league's id to the view
 * model. When the league is null, only the empty circle and spacer are drawn.
 */
package io.vole.sportz.presentation.favoriteedit.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.BaseLeague
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.favoriteedit.FavoriteEditViewModel
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.tabUnSelectedStyle

/**
 * The caller supplies the outer modifier; the fixed 100dp width is added on top of it.
 */
@Composable
fun FavoriteLeagueItem(
    league: BaseLeague?,
    isDeleteIconVisible: Boolean,
    viewModel: FavoriteEditViewModel,
    modifier: Modifier
) {
    Column(
        modifier = modifier.width(100.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Drawn first so it sits behind the logo, since a Box stacks its children in
            // declaration order.
            Icon(
                painter = painterResource(R.drawable.icon_white_circle),
                contentDescription = null,
                tint = MaterialTheme.colors.primaryText(),
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.Center)
            )

            // The badge, logo and name all read league fields, so they are drawn only for a
            // non-null league.
            league?.let {
                if (isDeleteIconVisible) {
                    // The Box takes its size from the 60dp circle, so this 15dp badge sits on that
                    // circle's top-right corner. A remembered interaction source with no
                    // indication makes it clickable without a ripple.
                    Icon(
                        painter = painterResource(R.drawable.icon_close_gray),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(15.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Here `it` is the league from the enclosing let, not a click
                                // argument.
                                viewModel.deleteSelectStatus(it.leagueId)
                            }
                    )
                }

                // The logo loads asynchronously through Coil. The Unspecified tint keeps the
                // image's own colors instead of applying the theme tint.
                val painter = rememberAsyncImagePainter(league.leagueLogo)
                Icon(
                    painter = painter,
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(42.dp)
                        .align(Alignment.Center)
                )
            }
        }

        Spacer(modifier = Modifier.height(Space))

        // A null leagueName shows as an empty line. Long names are cut to one line with an
        // ellipsis within the 100dp width.
        league?.let {
            Text(
                text = it.leagueName ?: "",
                textAlign = TextAlign.Center,
                style = tabUnSelectedStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
