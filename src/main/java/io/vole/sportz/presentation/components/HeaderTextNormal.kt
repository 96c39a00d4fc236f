/*
 * Draws a full-width header row holding one display name, styled with the match-detail title style
 * and the primary text color, left-aligned and vertically centered.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.matchDetailTitleStyle

/**
 * The row fills the parent's width, and Arrangement.Start places the text at the left edge, just
 * inside the horizontal inset. wrapContentHeight lets the row take the text's measured height.
 */
@Composable
fun HeaderTextNormal(
    modifier: Modifier,
    displayName: String?
) {
    // The two paddings add up: space below, then Space12 on each side. The second adds no vertical
    // padding because vertical is 0.dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = Space)
            .padding(horizontal = Space12, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null displayName becomes an empty string, so the row is still laid out with its
        // padding but shows no characters.
        Text(
            text = displayName ?: "",
            color = MaterialTheme.colors.primaryText(),
            style = matchDetailTitleStyle
        )
    }
}
