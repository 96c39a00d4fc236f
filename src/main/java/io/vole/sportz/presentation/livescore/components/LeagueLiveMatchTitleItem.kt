/*
 * Renders one league header row in the live score list; it holds no state beyond a remembered
 * interaction source. The name always shows on one line. An empty id puts a theme-picked favorites
 * icon before the name, and a non-empty id puts a right arrow at the far end. Tapping anywhere on
 * the row calls onDetailClick with the id, whatever its value.
 */
package io.vole.sportz.presentation.livescore.components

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

import io.vole.sportz.R
import io.vole.sportz.extension.favoriteTitle
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.leagueName
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.XSpace

@Composable
fun LeagueLiveMatchTitleItem(
    id: String,
    iconUrl: String,
    name: String,
    modifier: Modifier = Modifier,
    onDetailClick: (String) -> Unit
) {
    // Remember keeps one source across recompositions, and with indication = null taps show no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The row is fixed at 30dp high with Space12 padding on left and right. The click handler runs
    // for every row, so callers can also receive an empty id.
    Row(
        modifier = modifier
            .height(30.dp)
            .padding(Space12,0.dp, Space12, 0.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onDetailClick.invoke(id)
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // A title without an id gets the favorites icon instead of the detail link
        if (id.isEmpty()) {
            // The drawable comes from the favoriteTitle extension on the theme colors, and
            // Color.Unspecified leaves its own colors untouched.
            Icon(
                painter = painterResource(id = MaterialTheme.colors.favoriteTitle()),
                contentDescription = null,
                modifier = Modifier.size(17.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(5.dp))
        }

        Text(
            text = name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = MaterialTheme.colors.primaryText(),
            modifier = Modifier,
            style = leagueName
        )

        // Takes all the width left over, which pushes the arrow group to the right edge while a
        // long name is cut with an ellipsis.
        Spacer(modifier = Modifier.weight(1f))

        // The two id checks exclude each other, so each row shows either the icon or the arrow,
        // never both.
        if (id.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(XSpace,0.dp, XSpace, 0.dp)
                    .wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {

                Text(
                    text = "",
                    style = MaterialTheme.typography.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = MaterialTheme.colors.primaryText(),
                    fontSize = 12.sp
                )
                // Tinted with primaryText so the arrow matches the name's color.
                Icon(
                    painter = painterResource(id = R.drawable.icon_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colors.primaryText()
                )
            }
        }
    }
}
