/*
 * Draws a section header: the title text on the left and a 12dp icon pushed to the right edge,
 * followed by a gap and, unless expanded, a 1dp navy divider. Tapping the icon calls the optional
 * callback.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.Space

@Composable
fun MatchDetailInsertTitle(
    text: String,
    rightIcon: Int? = null,
    isExpanded: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.padding(horizontal = XXSpace)
            .fillMaxWidth()
            .height(30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.wrapContentHeight(),
            text = text,
            style = MaterialTheme.typography.h2
        )

        // Weight 1f takes all leftover row width, so the icon stays at the far end whatever the
        // text length.
        Spacer(modifier = Modifier.weight(1f))

        // A null rightIcon falls back to the options drawable, so an icon is always shown and
        // tappable; with a null onClick the tap does nothing.
        Image(
            painter = painterResource(rightIcon ?: R.drawable.icon_options),
            contentDescription = null,
            modifier = Modifier.size(12.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick?.invoke()
            }
        )
    }

    // This spacer and the divider sit outside the Row, so the caller's parent layout decides where
    // they go.
    Spacer(modifier = Modifier.height(Space))

    if (!isExpanded)
        Box(Modifier.padding(horizontal = XXSpace).fillMaxWidth().height(1.dp).background(NavyBlue))
}
