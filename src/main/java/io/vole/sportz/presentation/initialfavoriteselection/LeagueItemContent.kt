/*
 * Draws one league cell: a 45 dp box holding the asynchronously loaded league logo, a small badge
 * icon in its top-right corner and the league name beneath, followed by a fixed gap. Tapping the
 * box passes that league's leagueId to the view model's changeLeagueSelectStatus.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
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
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.BaseLeague
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.addCommentStyle
import io.vole.sportz.ui.theme.XSpace

class LeagueItemContent(
    private val items: List<BaseLeague>,
    private val viewModel: LeagueAndTeamSelectViewModel
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Throws if index is outside items, so the caller must pass indices from the same list
        // this object was built with.
        val item = items[index]
        // indication = null turns off the press ripple, and the remembered interaction source
        // keeps one instance across recompositions.
        Box(
            modifier = Modifier
                .width(45.dp)
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { viewModel.changeLeagueSelectStatus(item.leagueId) }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Unspecified tint keeps the logo's own colours instead of tinting it with the content
            // colour.
            Icon(
                painter = rememberAsyncImagePainter(item.leagueLogo),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = Color.Unspecified
            )
            // Aligned to the box's top end, so it overlaps the corner of the 40 dp logo.
            Icon(
                painter = painterResource(id = R.drawable.icon_selected),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .align(Alignment.TopEnd),
                tint = Color.Unspecified
            )
            // The 42 dp top padding places the name just below the 40 dp logo; a null name shows
            // as blank, and long names stay on one line.
            Text(
                text = item.leagueName.orEmpty(),
                modifier = Modifier
                    .padding(top = 42.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = addCommentStyle
            )
        }
        // Sits outside the Box, so the gap is not part of the clickable area.
        Spacer(modifier = Modifier.width(XSpace))
    }
}
