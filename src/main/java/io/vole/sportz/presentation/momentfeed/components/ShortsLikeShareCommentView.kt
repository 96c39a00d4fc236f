/*
 * Lays out a moment's action column in the bottom right corner: like, comment, bookmark and share,
 * each an icon with its count, separated by equal gaps. The comment, bookmark and share counts
 * arrive as ready strings, while the like count is a nullable Int that is formatted here. Like,
 * comment and bookmark only forward the tap. The private ShortsAction helper draws each of the
 * last three as an icon with no tap ripple and its count below it.
 */
package io.vole.sportz.presentation.momentfeed.components

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.extension.toFormattedVoiceNoteCount
import io.vole.sportz.ui.theme.Space20
import io.vole.sportz.ui.theme.dialogItem

/**
 * The like, comment, bookmark and share column at the right edge of a moment. Sharing opens the
 * system chooser with the url, then reports the share through onClickShare.
 */
@Composable
fun ShortsLikeShareCommentView(
    context: Context,
    like: Int?,
    isLiked: Boolean?,
    isBookmarked: Boolean?,
    iKey: String,
    id: String,
    shareCount: String,
    commentCount: String,
    bookmarkCount: String,
    url: String?,
    onClickComment: () -> Unit,
    onClickLike: () -> Unit,
    onClickBookmark: () -> Unit,
    onClickShare: (iKey: String, url: String) -> Unit
) {
    // The full-size box with BottomEnd alignment pins the column to the lower right corner of the
    // page.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        // wrapContentSize keeps the column as narrow as its widest item, so CenterHorizontally
        // lines up the icons and counts on one axis. The 120 dp bottom padding raises the whole
        // column above the lower edge.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(end = Space20, bottom = 120.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Unlike the other actions, the like count is formatted here with
            // toFormattedVoiceNoteCount from the nullable Int, then passed to ShortsLike along
            // with the liked flag.
            ShortsLike(Modifier.align(Alignment.CenterHorizontally), isLiked, like.toFormattedVoiceNoteCount(), onClickLike)
            // The same 20 dp gap separates each pair of actions.
            Spacer(modifier = Modifier.height(20.dp))
            ShortsAction(R.drawable.icon_comment, commentCount, onClickComment)
            Spacer(modifier = Modifier.height(20.dp))
            // Not bookmarked shows the same icon faded.
            ShortsAction(R.drawable.icon_bookmarked, bookmarkCount, onClickBookmark, if (isBookmarked == true) 1f else 0.5f)
            Spacer(modifier = Modifier.height(20.dp))
            // The share action gets a lambda instead of a plain callback, so that the chooser is
            // started before onClickShare is called.
            ShortsAction(R.drawable.icon_share, shareCount, {
                val intent = Intent(Intent.ACTION_SEND)
                // The text/plain type with EXTRA_TEXT lets apps that accept shared text appear in
                // the chooser; a null url is still put as the extra.
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, url)
                // createChooser with a null title uses the system's default title and always shows
                // the picker, so no default share target is remembered.
                context.startActivity(Intent.createChooser(intent, null))
                // onClickShare receives an empty string when url is null, even though the chooser
                // has already been started.
                onClickShare(iKey, url ?: "")
            })
        }
    }
}

/**
 * Emits the icon and its count as two siblings with no wrapper, so they stack only because the
 * caller places them in a Column.
 */
@Composable
private fun ShortsAction(icon: Int, count: String, onClick: () -> Unit, alpha: Float = 1f) {
    // The remembered interaction source with a null indication makes the 32 dp icon tappable
    // without a ripple or pressed highlight. Only the icon takes taps, not the count.
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        alpha = alpha,
        modifier = Modifier
            .size(32.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick() }
    )
    // The count is plain text styled with dialogItem and is not clickable.
    Text(count, style = dialogItem)
}
