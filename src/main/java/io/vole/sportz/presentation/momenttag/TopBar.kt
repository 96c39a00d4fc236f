/*
 * A single-row header whose only action is the arrow's callback; the caller decides where the row
 * sits and how wide it is through the modifier.
 */
package io.vole.sportz.presentation.momenttag

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.ui.theme.White
import io.vole.sportz.ui.theme.momentScreenTitle

/**
 * Back arrow and title drawn over the moments, in white whatever the theme.
 */
@Composable
fun TopBar(modifier: Modifier, title: String, onclickArrow: () -> Unit) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // IconButton gives the 25 dp arrow a larger touch target and a ripple, and the tap goes
        // only to onclickArrow.
        IconButton(onClick = onclickArrow) {
            // The content description comes from a string resource, so screen readers announce the
            // arrow in the app's language.
            Icon(
                painter = painterResource(id = R.drawable.icon_arrow_back),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier.size(25.dp),
                tint = White
            )
        }
        // A long title is cut to one line with an ellipsis, so the row keeps a single-line height.
        Text(text = title, style = momentScreenTitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
