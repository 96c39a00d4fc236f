/*
 * Renders a match-details section: a title, a divider line, then one icon-and-text row for each
 * non-blank detail string, in the fixed order date/time, TV, referee, VAR referee, stadium and
 * league. ExtraDetailsView decides which rows appear and supplies each row's painter, while
 * ExtraDetailItem lays out a single row. Only the league row responds to taps, forwarding them to
 * onClickLeague, and its icon is loaded asynchronously from the leagueIcon string through Coil
 * instead of coming from a bundled drawable.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.matchDetailTitleStyle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace

/**
 * A blank string, whether empty or whitespace only, hides its row entirely, so with every detail
 * blank only the title, divider and spacer are drawn. leagueIcon is read only when leagueName is
 * non-blank.
 */
@Composable
fun ExtraDetailsView(
    modifier: Modifier = Modifier,
    leagueIcon: String,
    leagueName: String,
    tvInfo: String,
    stadiumName: String,
    refereeName: String,
    varRefereeName: String,
    matchDateTime: String,
    onClickLeague: () -> Unit
) {
    Column(modifier.wrapContentHeight().fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        // "Match Details" title
        Text(
            text = stringResource(R.string.match_details_title),
            modifier = Modifier.height(30.dp).padding(start = Space),
            color = MaterialTheme.colors.primaryText(),
            style = matchDetailTitleStyle
        )

        // A full-width box 1dp tall, filled with the divider colour, draws the separator line
        // under the title.
        Box(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colors.divider()))

        Spacer(modifier = Modifier.height(Space))

        // Date and time
        if (matchDateTime.isNotBlank()) ExtraDetailItem(
            modifier = Modifier,
            icon = painterResource(R.drawable.icon_sort_time),
            text = matchDateTime
        )

        // Tv info
        if (tvInfo.isNotBlank()) ExtraDetailItem(
            modifier = Modifier,
            icon = painterResource(R.drawable.icon_tv),
            text = tvInfo
        )

        // Referee info
        if (refereeName.isNotBlank()) ExtraDetailItem(
            modifier = Modifier,
            icon = painterResource(R.drawable.icon_referee),
            text = refereeName
        )

        // VAR Referee info
        if (varRefereeName.isNotBlank()) ExtraDetailItem(
            modifier = Modifier,
            icon = painterResource(R.drawable.icon_referee_var),
            text = varRefereeName
        )

        // Stadium info
        if (stadiumName.isNotBlank()) {
            ExtraDetailItem(
                modifier = Modifier,
                icon = painterResource(R.drawable.icon_stadium),
                text = stadiumName
            )
        }

        if (leagueName.isNotBlank()) {
            // The remembered source keeps the same instance across recompositions, and pairing it
            // with indication = null means a tap on the league row shows no ripple or pressed
            // feedback.
            val interactionSource = remember { MutableInteractionSource() }
            // The clickable sits first in the modifier chain that ExtraDetailItem extends, so the
            // tappable area covers the whole full-width, 35dp row, padding included.
            ExtraDetailItem(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { onClickLeague.invoke() },
                icon = rememberAsyncImagePainter(model = leagueIcon),
                text = leagueName
            )
        }
    }
}

@Composable
private fun ExtraDetailItem(
    modifier: Modifier,
    icon: Painter,
    text: String
) {
    // The caller's modifier is placed before the size and padding modifiers, which lets a
    // caller-supplied clickable span the entire row.
    Row(
        modifier = modifier.fillMaxWidth().height(35.dp).padding(XSpace),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon. The tint recolours
        // every painter, the asynchronously loaded league image included, to the primary text
        // colour.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colors.primaryText()
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            color = MaterialTheme.colors.primaryText(),
            style = MaterialTheme.typography.h3
        )
    }
}
