/*
 * Draws a one-line league header row that can be clicked across its full width and passes its id
 * to the caller's callback. Whether the id is empty decides the decoration: an empty id adds a
 * leading icon chosen by the theme colors, and a non-empty id adds a trailing arrow group pushed
 * to the right edge. The title uses the theme's league style, enlarged when asked, and is cut to
 * one line with an ellipsis.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.sp

import io.vole.sportz.extension.favoriteTitle
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.leagueName
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.XSpace

@Composable
fun LeagueTitle(
    modifier: Modifier,
    id: String,
    iconUrl: Int? = null,
    hasSizedTitle: Boolean = false,
    name: String,
    onDetailClick: (teamId: String) -> Unit,
) {
    // Kept with remember so the same interaction source lasts across recompositions; with a null
    // indication, a click shows no ripple.
    val source = remember { MutableInteractionSource() }
    // The row builds its own Modifier, so the modifier parameter reaches only the leading icon and
    // its spacer. The click fires for every id, including an empty one.
    Row(
        modifier = Modifier
            .height(30.dp)
            .padding(start = Space12, end = Space12)
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = {
                    onDetailClick(id)
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This check and the one below are opposites, so each render shows either the leading icon
        // or the trailing arrow group, never both.
        if (id.isEmpty()) {
            Icon(
                painterResource(MaterialTheme.colors.favoriteTitle()),
                modifier = modifier.size(17.dp),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier.width(5.dp))
        }
        // copy keeps every other property of leagueName and changes only the font size, to 17sp.
        val leagueNameModifier = if (hasSizedTitle)
            leagueName.copy(
                fontSize = 17.sp,
            )
        else leagueName

        Text(
            text = name,
            color = MaterialTheme.colors.primaryText(),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = leagueNameModifier
        )
        // The weighted spacer takes the width left after the title. This pushes the arrow group to
        // the right end.
        Spacer(modifier = Modifier.weight(1f))
        if (id.isNotEmpty()) {

            Row(
                modifier = Modifier
                    .padding(start = XSpace, end = XSpace)
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 12sp label placed before the arrow inside the wrap-content group.
                Text(
                    text = "",
                    color = MaterialTheme.colors.primaryText(),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )

                // 화살표 아이콘 표시
                Icon(
                    painterResource(io.vole.sportz.R.drawable.icon_arrow_right),
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primaryText()
                )

            }
        }
    }
}
