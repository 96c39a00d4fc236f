/*
 * Draws one row of the notification settings list: a full-width, 40dp-high rounded strip with a
 * string-resource label on the left and a switch icon on the right. The label and icon are layered
 * in one Box and placed by alignment. The click callback goes to the icon, not to the whole row.
 */
package io.vole.sportz.presentation.notificationsettings.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.util.DrawableIcon
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun NotificationSettingItem(
    modifier: Modifier = Modifier,
    @StringRes text: Int, isEnabled: Boolean,
    onItemClick: () -> Unit
) {
    // Padding comes before clip and background, so the 10dp side inset sits outside the rounded
    // fill and leaves a gap at each edge.
    Box(
        modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 10.dp, vertical = 0.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colors.firstItemBg()),
        contentAlignment = Alignment.TopStart,
    ) {
        // The caller's modifier is chained again here, so anything passed in applies to the label
        // as well as the row.
        Text(
            text = stringResource(text),
            color = MaterialTheme.colors.primaryText(),
            modifier = modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(start = XXSpace, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterStart),
            style = MaterialTheme.typography.h3,
        )
        // The drawable id, the modifier and onItemClick are passed positionally in that order;
        // align is set before padding, so the 5dp pads the icon inside its end-aligned slot.
        DrawableIcon(
            R.drawable.icon_switch_active,
            modifier
                .align(Alignment.CenterEnd)
                .padding(5.dp),
            onItemClick,
        )
    }
}
