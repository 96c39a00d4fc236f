/*
 * Draws one tappable row of a stats list. The row holds an optional round player image, then a
 * stat name with an optional subtitle beneath it, then a value pinned to the right edge. The
 * caller's modifier gets a click handler, so the whole row calls onClickPlayer.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryItemsText
import io.vole.sportz.extension.subtitleText
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.secondaryTextNormalStyle
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun StatPerformerItem(
    modifier: Modifier,
    imageUrl: String? = null,
    statName: String,
    statSubText: String? = null,
    valueText: String,
    onClickPlayer: () -> Unit
) {
    // clickable is chained after the caller's modifier, so any size or padding the caller sets
    // also shapes the tap area.
    Row(
        modifier.clickable { onClickPlayer() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(XSpace))
        // When imageUrl is null, both the image and its trailing spacer are skipped, so the name
        // column starts right after the leading gap.
        if (imageUrl != null) {
            // Coil loads the image asynchronously, and the fixed 20.dp size keeps the layout
            // stable while it loads.
            val painter = rememberAsyncImagePainter(imageUrl)
            // Color.Unspecified keeps the image's own colors instead of tinting it, and a null
            // contentDescription leaves it unlabeled for accessibility.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(XXSpace))
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = statName, color = MaterialTheme.colors.subtitleText(), style = bottomBarItemDefaultStyle
            )
            // When statSubText is null, the column holds only the name line.
            statSubText?.let {
                Text(
                    text = it, color = MaterialTheme.colors.secondaryItemsText(), style = secondaryTextNormalStyle
                )
            }
        }
        // The weighted spacer takes all leftover width, pushing valueText to the right end, just
        // before the fixed Space12 gap.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = valueText, color = MaterialTheme.colors.primaryText(), style = bottomBarItemDefaultStyle
        )
        Spacer(modifier = Modifier.width(Space12))
    }
}
