/*
 * Provides three composables that draw an image from a drawable resource, a vector or a URL, each
 * with a null content description. Passing onClick makes the image clickable. The two icon
 * composables then wrap it in an IconButton, while NetworkImage adds a clickable modifier. With no
 * onClick, each draws the bare image.
 */
package io.vole.sportz.presentation.util

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

import coil.compose.rememberAsyncImagePainter

@Composable
fun DrawableIcon(
    @DrawableRes image: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // The let block returns Unit, never null, so the fallback Icon runs only when onClick is null;
    // modifier goes on the IconButton, not on the inner Icon.
    onClick?.let {
        IconButton(onClick = onClick,
            modifier = modifier
        ) {
            // Color.Unspecified keeps the drawable's own colours in the clickable case, whereas
            // the plain branch uses Icon's default tint.
            Icon(
                painter = painterResource(image),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    } ?: Icon(
        painter = painterResource(image),
        contentDescription = null,
        modifier = modifier
    )

}

@Composable
fun VectorIcon(
    image: ImageVector,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    onClick?.let {
        IconButton(onClick = onClick,
            modifier = modifier
        ) {
            Icon(
                imageVector = image,
                contentDescription = null,
            )
        }
    } ?: Icon(
        imageVector = image,
        contentDescription = null,
        modifier = modifier
    )

}

@Composable
fun NetworkImage(
    url: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {

    // Coil loads the URL asynchronously.
    Image(
        painter = rememberAsyncImagePainter(model = url),
        contentDescription = null,
        modifier = onClick?.let { modifier.clickable(onClick = it) } ?: modifier
    )


}
