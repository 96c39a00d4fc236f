/*
 * Draws one slot of the favorite-team editor as a 100dp-wide column: a gray circular badge, and
 * when a team is given, its logo on top, an optional delete button and a one-line name below. A
 * null team still draws the circle and spacer, so empty slots keep the same footprint as filled
 * ones. The delete button passes the team's optaId to FavoriteEditViewModel.deleteSelectStatus,
 * and the item keeps no state of its own beyond a remembered interaction source.
 */
package io.vole.sportz.presentation.favoriteedit.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.BaseTeam
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.presentation.favoriteedit.FavoriteEditViewModel
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.tabUnSelectedStyle

@Composable
fun FavoriteTeamItem(
    team: BaseTeam?,
    isDeleteIconVisible: Boolean,
    viewModel: FavoriteEditViewModel,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .width(100.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Children set their own alignment, so the TopStart default only affects children that set
        // none.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first so the logo and delete button stack above it, and its 60dp size fixes
            // the Box size.
            Icon(
                painter = painterResource(id = R.drawable.icon_gray_circle),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colors.primaryText()
            )
            if (team != null) {
                // The delete button needs both a team and the visibility flag; an empty slot never
                // shows it.
                if(isDeleteIconVisible) {
                    // Null indication removes the tap ripple, and the remembered interaction
                    // source stays the same across recompositions.
                    Icon(
                        painter = painterResource(id = R.drawable.icon_close_gray),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(15.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                viewModel.deleteSelectStatus(team.optaId)
                            },
                        tint = Color.Unspecified
                    )
                }

                // A 42dp logo centered in the 60dp circle leaves a ring of badge visible, and
                // Color.Unspecified keeps the image's own colors.
                Icon(
                    painter = rememberAsyncImagePainter(team.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(42.dp)
                        .align(Alignment.Center),
                    tint = Color.Unspecified
                )
            }
        }


        // Outside the null check, so empty slots keep the same height above the name row.
        Spacer(modifier = Modifier.height(Space))
        if (team != null) {
            // A null name shows as empty text, and longer names are cut to one line with an
            // ellipsis.
            Text(
                text = team.name ?: "",
                color = MaterialTheme.colors.secondaryText(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = tabUnSelectedStyle
            )
        }
    }

}
