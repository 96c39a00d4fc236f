/*
 * Draws a compact badge: a white live icon, an 8.dp gap and a text label in a row that wraps its
 * content. The background colour follows a MutableState<Boolean> from the caller, so writing to
 * that state switches the badge between red and Gray5 without passing a new argument.
 */
package io.vole.sportz.presentation.videoplayer.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.ui.theme.Gray5
import io.vole.sportz.ui.theme.liveIconText

/**
 * With no state passed, the default value is true, so the badge shows red.
 */
@Composable
fun LiveIcon(
    modifier: Modifier = Modifier,
    isLiveVideoAtItsCurrentSec: MutableState<Boolean> = mutableStateOf(true)
) {
    // Reading the state's value here makes the row recompose when it changes: red while live,
    // Gray5 otherwise. Background comes before padding, so the 4.dp inset is also coloured.
    Row(
        modifier = modifier
            .background(if (isLiveVideoAtItsCurrentSec.value) Color.Red else Gray5)
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both children align CenterVertically, which overrides the row's Alignment.Top. The null
        // contentDescription keeps the icon out of accessibility output, so only the label is
        // announced.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.icon_live),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The label has no maxLines limit, so a long translation can wrap and make the badge
        // taller, since its height wraps the content.
        androidx.compose.material.Text(
            text = stringResource(R.string.live),
            modifier = Modifier.align(Alignment.CenterVertically),
            style = liveIconText

        )
    }
}
