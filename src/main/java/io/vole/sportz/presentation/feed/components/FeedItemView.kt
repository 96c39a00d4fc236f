/*
 * Renders one feed entry as a tappable block showing its title and content in white text, one
 * above the other. Long text is cut with an ellipsis, so the block's height stays bounded whatever
 * the length of the entry.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.vole.sportz.domain.model.FeedItem

@Composable
fun FeedItemView(
    feedItem: FeedItem,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit
) {
    // The click handler is added after the caller's modifier, so the whole box, padding included,
    // reacts to taps.
    Box(modifier = modifier.clickable(onClick = onItemClick), contentAlignment = Alignment.TopStart) {
        // The two padding calls stack: 16dp on every side, plus another 32dp at the end, so the
        // end inset totals 48dp.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(16.dp)
                .padding(end = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Limited to one line, so a long title never pushes the content down.
            Text(
                text = feedItem.title,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Capped at ten lines, and the tenth line ends in an ellipsis if more text remains.
            Text(
                text = feedItem.content,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 10,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
