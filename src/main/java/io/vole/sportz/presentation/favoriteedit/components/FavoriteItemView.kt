/*
 * Draws one favourite as a fixed-width column: a logo centred in a slightly larger box, an
 * optional delete badge on that box's top-right corner, and a one-line name below. Every size goes
 * through toDpByScreenSize or toSpByScreenSize, so the whole item scales with the screen. Only the
 * badge reacts to taps, and a tap sends this item's id to onClick; the logo and name ignore taps.
 */
package io.vole.sportz.presentation.favoriteedit.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.extension.toSpByScreenSize
import io.vole.sportz.ui.theme.tabUnSelectedStyle

/**
 * A favourite's logo above its name; in edit mode a delete badge on the logo reports the id.
 */
@Composable
fun FavoriteItemView(
    imageUrl: String?,
    id: String,
    name: String?,
    isDeleteIconVisible: Boolean,
    modifier: Modifier,
    onClick: (String) -> Unit
) {
    Column(
        modifier = modifier.width(80.toDpByScreenSize()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box is 60 units around a 50-unit logo, which leaves the margin where the 18-unit
        // badge at TopEnd overlaps the logo's corner.
        Box(modifier = Modifier.size(60.toDpByScreenSize())) {
            Icon(
                modifier = Modifier
                    .size(50.toDpByScreenSize())
                    .align(Alignment.Center),
                painter = rememberAsyncImagePainter(model = imageUrl),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // Outside edit mode no badge is drawn, so the item has nothing to tap.
            if (isDeleteIconVisible) {
                // indication = null turns off the ripple on the badge; remember keeps one
                // interaction source across recompositions.
                Icon(
                    modifier = Modifier
                        .size(18.toDpByScreenSize())
                        .align(Alignment.TopEnd)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onClick(id) }
                        ),
                    painter = painterResource(id = R.drawable.icon_close_gray),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }

        Spacer(modifier = Modifier.height(4.toDpByScreenSize()))

        // Long names are cut to one line with an ellipsis and centred under the logo.
        Text(
            text = name ?: "",
            color = MaterialTheme.colors.secondaryText(),
            fontSize = 14.toSpByScreenSize(),
            style = tabUnSelectedStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
