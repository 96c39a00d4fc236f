/*
 * Draws a fixed-size red badge, 168.dp by 25.dp, holding a white live icon, an 8.dp gap and a
 * one-line label, all centred horizontally. Unlike LiveIcon, its colour is constant and it takes
 * no state, only a modifier.
 */
package io.vole.sportz.presentation.videoplayer.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.ui.theme.liveIconText

@Composable
fun LivePlayerIcon(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any size it sets constrains the fixed
    // 25.dp height and 168.dp width that follow.
    Row(
        modifier = modifier
            .background(Color.Red)
            .height(25.dp)
            .width(168.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.icon_live),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        // maxLines = 1 keeps the label from wrapping inside the 25.dp height, so longer text is
        // cut off at the badge's width instead.
        androidx.compose.material.Text(
            text = stringResource(R.string.watch_live),
            modifier = Modifier.align(Alignment.CenterVertically),
            maxLines = 1,
            style = liveIconText

        )
    }
}
