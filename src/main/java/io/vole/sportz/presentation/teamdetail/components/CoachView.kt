/*
 * Lays out a titled group of coaches: a header with the group name, then one rounded card per
 * entry showing a single-line name, each card followed by a vertical gap. A null or empty coaches
 * list shows only the header. The modifier parameter reaches only the leading spacer inside each
 * card; the cards themselves use their own fixed modifier chain.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.teamsquad.SquadPlayers
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.HeaderText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.teamSquadTextStyle

@Composable
fun CoachView(
    coaches: List<SquadPlayers?>?,
    modifier: Modifier = Modifier,
    groupName: String,
    onClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderText(Modifier, groupName)
        coaches?.forEach { coach ->
            val coachName = coach?.matchName ?: "${coach?.firstName} ${coach?.lastName}"
            // Outer XSpace padding leaves side margins, clipping before the background makes the
            // fill take the XSpace-radius corners, and the inner XXSpace padding insets the
            // content from the card edge.
            val headerModifier = Modifier
                .padding(horizontal = XSpace)
                .fillMaxWidth()
                .height(60.dp)
                .clip(RoundedCornerShape(XSpace)) // Clipping the modifier
                .background(MaterialTheme.colors.componentBg())
                .padding(horizontal = XXSpace)

            Row(
                modifier = headerModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.then(modifier).width(XSpace))
                // One line with ellipsis truncates long names; the centre alignment acts only
                // within the text's own wrapped width, so the name stays at the card's start.
                Text(
                    text = coachName,
                    color = MaterialTheme.colors.primaryText(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = teamSquadTextStyle
                )
            }
            // Vertical gap below each card, the last card included.
            Spacer(modifier = Modifier.height(XSpace))
        }
    }
}
