/*
 * Shows the comment strip under a live video: an optional card previewing one comment with its
 * count, then an add-comment bar. LiveVideoComments stacks the two, and both cards call the same
 * onClickComment lambda, so tapping either one does the same thing. The caller's modifier reaches
 * only SingleCommentView, where it styles the inner column and the avatar rather than the outer
 * card.
 */
package io.vole.sportz.presentation.components.comments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.Comment
import io.vole.sportz.extension.addCommentTextColor
import io.vole.sportz.extension.blackWhite
import io.vole.sportz.extension.commentCloseColor
import io.vole.sportz.extension.commentsName
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.toBoldMentionAnnotatedString
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.commentStyle
import io.vole.sportz.ui.theme.searchTeamText
import io.vole.sportz.ui.theme.Space12

@Composable
fun LiveVideoComments(modifier: Modifier, comment: Comment?, commentCount: String, onClickComment: () -> Unit) {

    Column(modifier = Modifier.padding(top = XXSpace, bottom = XXSpace)) {
        // When comment is null, the preview card and the spacer after it are both skipped, and
        // only the add-comment bar is shown.
        comment?.let {
            SingleCommentView(modifier, it, commentCount, onClickComment)
            Spacer(modifier = Modifier.height(XSpace))
        }

        MakeCommentView(onClickComment)
    }
}

@Composable
fun SingleCommentView(modifier: Modifier, comment: Comment?, commentCount: String, onClickComment: () -> Unit) {


    // clip runs before background and clickable, so both the fill and the press ripple follow the
    // 12dp rounded corners.
    Box(


        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.componentBg())
            .clickable {
                onClickComment()
            }, contentAlignment = Alignment.TopStart
    ) {

        // The caller's modifier gets padding added here and is also reused for the avatar below,
        // so any size or padding it carries affects both places.
        Column(modifier = modifier.padding(horizontal = Space12, vertical = XSpace)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = R.string.comments),
                    color = MaterialTheme.colors.blackWhite(),
                    style = commentStyle.copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = Modifier.width(XSpace))
                // An empty count string hides the count text, but the spacer before it still takes
                // XSpace of width.
                if (commentCount.isNotEmpty()) {
                    Text(
                        text = commentCount,
                        color = MaterialTheme.colors.commentsName(),
                        style = commentStyle
                    )
                }
            }

            Spacer(modifier = Modifier.height(XSpace))

            Row(verticalAlignment = Alignment.Top) {
                // The avatar is loaded asynchronously by Coil from the user's photoUrl.
                // ContentScale.Crop with the circle clip fills the whole 30dp circle even when the
                // photo is not square.
                Image(
                    painter = rememberAsyncImagePainter(comment?.user?.photoUrl),
                    contentDescription = null,
                    modifier = modifier
                        .size(30.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(Space12))

                // The comment text goes through toBoldMentionAnnotatedString. If the comment or
                // its text is null, an empty AnnotatedString is shown instead. From
                // LiveVideoComments the comment is never null here, because of the let guard.
                Text(
                    text = comment?.comment?.toBoldMentionAnnotatedString() ?: AnnotatedString(""),
                    color = MaterialTheme.colors.commentCloseColor(),
                    style = commentStyle
                )

            }


        }

    }


}


@Composable
fun MakeCommentView(onClickComment: () -> Unit) {
    // The box has no padding of its own, so its height comes from the text's vertical padding. The
    // text and icon are placed at the start and end edges of the same box.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.componentBg())
            .clickable {
                onClickComment()
            }, contentAlignment = Alignment.TopStart
    ) {


        Text(
            text = stringResource(id = R.string.add_comment),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = Space12, vertical = XSpace),
            color = MaterialTheme.colors.addCommentTextColor(),
            style = searchTeamText
        )
        // The same value sets both the icon's size and its end padding, so the icon is a 15dp
        // square set 15dp in from the right edge.
        val size = 15.dp
        // Color.Unspecified as the tint keeps the vector's own colors instead of recoloring the
        // icon.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.icon_send),
            contentDescription = "Send Icon",
            modifier = Modifier
                .padding(end = size)
                .align(Alignment.CenterEnd)
                .size(size),
            tint = Color.Unspecified
        )


    }

}
