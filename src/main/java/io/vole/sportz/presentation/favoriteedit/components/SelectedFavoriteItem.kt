/*
 * Shows one selected favorite as a 45dp-wide tappable tile, with its remote logo, a small corner
 * badge and a one-line name stacked in a Box. Each nullable input hides its own part. A missing
 * logo drops both the logo and the badge. A missing name drops the text. A missing id makes a tap
 * do nothing. A tap with an id calls onClickStatus with that id, and the caller decides what
 * happens next.
 */
package io.vole.sportz.presentation.favoriteedit.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.addCommentStyle

@Composable
fun SelectedFavoriteItem(
    id: String?,
    logo: String?,
    name: String?,
    onClickStatus: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .width(45.dp)
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { id?.let { onClickStatus(it) } }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The badge sits inside the same let as the logo, so it is never drawn without one. The
        // 40dp logo spans 0–40dp from the start, and the 12dp badge at TopEnd spans 33–45dp, so
        // the badge overlaps the logo's right edge by 7dp.
        logo?.let { url ->
            Icon(
                painter = rememberAsyncImagePainter(
                    model = url,
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp),
                tint = Color.Unspecified
            )
            Icon(
                painter = painterResource(id = R.drawable.icon_selected),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .align(Alignment.TopEnd),
                tint = Color.Unspecified
            )
        }
        name?.let {
            // Box stacks its children, so the 42dp top padding is what puts the name 2dp below the
            // 40dp logo. A long name is cut to one line within the 45dp width.
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = 42.dp)
                    .fillMaxWidth(),
                style = addCommentStyle,
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}
