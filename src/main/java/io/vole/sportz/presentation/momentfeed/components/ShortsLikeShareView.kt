/*
 * Draws the overlay for a short video in the moment feed: a right-aligned column with like and
 * share icons, then the short's name and text below it. ShortsLikeShareView passes the like state
 * and callback to ShortsLike, the context and url to ShortsShare, and the name and text to
 * ShortsInfo. Tapping like only calls the caller's callback, so the filled icon and the count
 * change only when the caller recomposes with new values. Tapping share opens the system chooser
 * with the url as plain text.
 */
package io.vole.sportz.presentation.momentfeed.components

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.momentScreenText
import io.vole.sportz.ui.theme.momentScreenTitle
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space20

@Composable
fun ShortsLikeShareView(
    context: Context,
    modifier: Modifier,
    likeNum: String?,
    isLiked: Boolean?,
    url: String?,
    shortsName: String?,
    shortsText: String?,
    onClick: (() -> Unit)?,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(Space12)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // align(End) pushes this inner column to the right edge, and its children center on each
        // other.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.End)
                .padding(end = Space20)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The lambda wraps the nullable onClick, so ShortsLike always gets a callback and a
            // null onClick makes the tap do nothing.
            ShortsLike(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                isLiked,
                likeNum
            ) {
                onClick?.invoke()
            }
            Spacer(modifier = Modifier.height(40.dp))
            ShortsShare(context, modifier = Modifier.align(Alignment.CenterHorizontally), url)
        }
        // The 70 dp gap separates the action icons from the info text below.
        Spacer(modifier = Modifier.height(70.dp))
        ShortsInfo(shortsName = shortsName, shortsText = shortsText)
    }
}

@Composable
fun ShortsInfo(shortsName: String?, shortsText: String?) {
    Column(
        modifier = Modifier
            .padding(end = 70.dp, bottom = Space10),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null name falls back to the fixed label "VOLE". Any non-null name, even a blank one,
        // is shown as given and cut to one line with an ellipsis.
        Text(
            text = if (shortsName == null) "VOLE" else shortsName,
            style = momentScreenTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Null text shows as empty, and long text is cut after three lines.
        Text(
            text = shortsText ?: "",
            style = momentScreenText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}


@Composable
fun ShortsLike(modifier: Modifier, isLiked: Boolean?, likeNum: String?, onClick: (() -> Unit)?) {
    // Only isLiked == true picks the filled icon, so both false and null show the empty one.
    val likeIcon = painterResource(
        id = if (isLiked == true) {
            R.drawable.icon_like_filled
        } else {
            R.drawable.icon_like_empty
        }
    )

    val iconModifier = modifier
        .size(45.dp)

    // remember keeps the same interaction source across recompositions, and with indication null
    // the tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // There are three cases. Null hides the count entirely, a blank value such as "  " becomes an
    // empty Text, and anything else is shown unchanged.
    val likeCountText = if (likeNum == null) {
        null
    } else if (likeNum.isBlank()) {
        ""
    } else {
        likeNum
    }

    Image(
        painter = likeIcon,
        contentDescription = null,
        modifier = iconModifier
            .clickable(interactionSource = interactionSource, indication = null) {
                onClick?.invoke()
            }
    )
    if (likeCountText != null) {
        // The count reuses the caller's modifier, so it gets the same alignment as the icon but
        // not the 45 dp size. Both are emitted straight into the caller's column.
        Text(likeCountText, modifier = modifier, style = dialogItem)
    }
}

@Composable
fun ShortsShare(context: Context, modifier: Modifier, url: String?) {

    val shareIcon = painterResource(id = R.drawable.icon_share)

    val iconModifier = modifier
        .size(32.dp)

    Image(
        painter = shareIcon,
        contentDescription = null,
        modifier = iconModifier
            .clickable {
                // ACTION_SEND with type text/plain offers the url to any app that accepts plain
                // text.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, url)
                // Wrapping the intent in a chooser with a null title shows the system picker
                // instead of sending straight to one app.
                val shareIntent = Intent.createChooser(intent, null)
                context.startActivity(shareIntent)
            }
    )
}
