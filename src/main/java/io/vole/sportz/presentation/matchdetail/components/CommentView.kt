/*
 * Renders one comment row for a match detail screen, with an optional swipe-to-reveal delete
 * action. SwipeableCommentView stacks a delete layer under a draggable foreground. The
 * foreground's horizontal position lives in an Animatable, and the foreground holds a CommentView.
 * CommentView lays out the avatar, name, mention-formatted text, time, a reply link and a like
 * toggle, and reports ids or usernames through its callbacks. Neither composable changes the
 * Comment. The like icon and count come only from the passed model, so they change only after the
 * caller supplies an updated comment.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.Comment
import io.vole.sportz.extension.commentCloseColor
import io.vole.sportz.extension.commentTextColor
import io.vole.sportz.extension.commentsBackground
import io.vole.sportz.extension.commentsDate
import io.vole.sportz.extension.commentsLike
import io.vole.sportz.extension.commentsName
import io.vole.sportz.extension.commentsReply
import io.vole.sportz.extension.deleteBackground
import io.vole.sportz.extension.toBoldMentionAnnotatedString
import io.vole.sportz.extension.toCommentDateString
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.commentStyle
import io.vole.sportz.ui.theme.commentReplyStyle
import io.vole.sportz.ui.theme.commentTimeStyle
import io.vole.sportz.ui.theme.commentUserNameStyle
import io.vole.sportz.ui.theme.voiceNoteInteractionsTextStyle
import kotlinx.coroutines.launch

/**
 * Wraps CommentView so the user can drag it left and uncover a delete icon. Releasing the drag
 * leaves the row either held open at -150 px or closed at 0. Like, dislike and reply callbacks
 * pass straight through, and the delete callback is fired from the uncovered icon.
 */
@Composable
fun SwipeableCommentView(
    modifier: Modifier = Modifier,
    comment: Comment,
    onClickLike: (String) -> Unit,
    onClickDislike: (String) -> Unit,
    onClickReply: (String) -> Unit,
    onDelete: (String) -> Unit,
) {
    // Horizontal offset of the foreground in pixels. A value of 0 means closed and negative values
    // slide the foreground left. It is remembered, so it survives recomposition.
    val offsetX = remember { Animatable(0f) }
    // animateTo and snapTo are suspend functions, but the gesture and click callbacks are not
    // coroutines, so each of them launches work in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // IntrinsicSize.Min makes this Box as tall as the comment content. That lets the delete
    // layer's fillMaxSize match the comment's height instead of growing without limit.
    Box(
        Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colors.commentsBackground()
            )
            .height(IntrinsicSize.Min)
    ) {
        // This layer is declared before the foreground Box, so it is drawn beneath it. It shows
        // only where the foreground has slid away.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    MaterialTheme.colors.deleteBackground()
                )
        ) {
            // A dedicated interaction source with a null indication turns off the ripple on the
            // delete icon.
            val interactionSource = remember { MutableInteractionSource() }

            // The icon sits at the right edge, inside 40dp with 15dp end padding. It lies in the
            // strip that a -150 px offset exposes.
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = "Delete",
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterEnd)
                    .padding(end = 15.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // A comment with a null id is reported as an empty string, so the receiver
                        // must cope with "".
                        onDelete(
                            comment.id ?: ""
                        )
                        // After reporting the delete, the foreground slides back to closed,
                        // whatever the caller does with the comment.
                        coroutineScope.launch {
                            offsetX.animateTo(0f)
                        }
                    },
                tint = MaterialTheme.colors.commentTextColor()
            )
        }

        // The offset lambda reads offsetX during layout. toInt truncates, so -150.7 becomes -150.
        Box(
            Modifier
                .offset { IntOffset(offsetX.value.toInt(), 0) }
                .pointerInput(Unit) {
                    // Keying pointerInput on Unit keeps one detector for the life of the
                    // composable. This works because the lambdas only capture the remembered
                    // offsetX and coroutineScope.
                    detectHorizontalDragGestures(
                        onDragStart = {},
                        onDragEnd = {
                            coroutineScope.launch {
                                // Past the threshold, the row settles open: a release at -200
                                // animates to -150 and uncovers the icon. A release at -100
                                // springs back to 0.
                                if (offsetX.value < -150f) {
                                    offsetX.animateTo(-150f)
                                } else {
                                    offsetX.animateTo(0f)
                                }
                            }
                        },
                        onDragCancel = {
                            coroutineScope.launch {
                                // A cancelled drag always closes the row, even if it was open
                                // before.
                                offsetX.animateTo(0f)
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            coroutineScope.launch {
                                // coerceAtMost stops the foreground from moving right of closed,
                                // but there is no lower bound while the finger is down. For
                                // example, -140 plus a -30 drag gives -170, and -10 plus a +25
                                // drag gives 0. Each drag event launches its own coroutine, which
                                // reads offsetX.value when it runs.
                                val newValue = (offsetX.value + dragAmount).coerceAtMost(0f)
                                offsetX.snapTo(newValue)
                            }
                        }
                    )
                }
                .background(
                    color = MaterialTheme.colors.commentsBackground()
                )
        ) {
            // The caller's modifier goes to the inner CommentView, not to the swipeable container.
            CommentView(
                modifier = modifier,
                comment = comment,
                onClickReply = onClickReply,
                onClickLike = onClickLike,
                onClickDislike = onClickDislike
            )
        }
    }
}

/**
 * Lays out a single comment: a circular avatar, then a column with the username, the comment text,
 * and a row holding the time, the reply link and the like toggle. The callbacks receive the
 * comment's iKey for like and dislike, and the commenter's username for reply.
 */
@Composable
fun CommentView(
    modifier: Modifier = Modifier,
    comment: Comment,
    onClickLike: (String) -> Unit,
    onClickDislike: (String) -> Unit,
    onClickReply: (String) -> Unit,
) {
    // An intrinsic minimum height lets the Row's fillMaxHeight take the content's natural height.
    Box(
        modifier = modifier
            .height(
                IntrinsicSize.Min
            )
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(
                    horizontal = XXSpace
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Coil loads the avatar from photoUrl, which may be null when the user is missing. The
            // image is cropped to a 30dp circle.
            Image(
                painter = rememberAsyncImagePainter(
                    comment.user?.photoUrl
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .clip(
                        CircleShape
                    ),
                contentScale = ContentScale.Crop
            )
            Spacer(
                modifier = Modifier.width(10.dp)
            )
            // weight(1f) gives the text column all width left over after the avatar and spacer.
            // The -3dp offset moves drawing up without changing measured size.
            Column(
                modifier = Modifier
                    .weight(
                        1f
                    )
                    .wrapContentHeight()
                    .offset(
                        y = (-3).dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A missing user shows an empty name rather than failing.
                Text(
                    text = comment.user?.username ?: "",
                    color = MaterialTheme.colors.commentsName(),
                    fontSize = 16.sp,
                    style = commentUserNameStyle
                )
                Spacer(
                    modifier = Modifier.height(3.dp)
                )
                // toBoldMentionAnnotatedString styles the text. A null comment string renders as
                // an empty AnnotatedString.
                Text(
                    text =
                    comment.comment?.toBoldMentionAnnotatedString() ?: AnnotatedString(""),
                    color = MaterialTheme.colors.commentCloseColor(),
                    fontSize = 17.sp,
                    style = commentStyle
                )
                Spacer(
                    modifier = Modifier.height(5.dp)
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // actionTime is formatted by the toCommentDateString extension.
                    Text(
                        text = comment.actionTime.toCommentDateString(),
                        color = MaterialTheme.colors.commentsDate(),
                        fontSize = 15.sp,
                        style = commentTimeStyle
                    )
                    Spacer(
                        modifier = Modifier.width(9.dp)
                    )
                    // The reply link has the default clickable indication, unlike the like toggle.
                    Text(
                        text = stringResource(R.string.reply),
                        modifier = Modifier
                            .clickable {
                                // Reply fires only when iKey is present, yet it passes the
                                // username, not the key. A null user yields "".
                                if (comment.iKey != null) {
                                    onClickReply(comment.user?.username ?: "")
                                }
                            },
                        color = MaterialTheme.colors.commentsReply(),
                        fontSize = 15.sp,
                        style = commentReplyStyle
                    )
                    // This weighted spacer pushes the like control to the far end of the row.
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    // This is a separate interaction source with no indication, so tapping the
                    // like area shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .offset(
                                y = 3.dp
                            )
                            .wrapContentHeight()
                            .defaultMinSize(
                                minWidth = 40.toDpByScreenSize()
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // isLiked true sends a dislike and false sends a like, each with
                                // iKey. A null isLiked or null iKey does nothing. The two checks
                                // read the same isLiked, so at most one callback runs per tap. The
                                // !! relies on the null check just before it.
                                if (comment.isLiked == true &&
                                    comment.iKey != null
                                ) {
                                    onClickDislike(
                                        comment.iKey!!
                                    )
                                }
                                if (comment.isLiked == false &&
                                    comment.iKey != null
                                ) {
                                    onClickLike(
                                        comment.iKey!!
                                    )
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null isLiked shows the unliked icon even though tapping it does
                        // nothing. Color.Unspecified keeps the drawable's own colors.
                        Icon(
                            painter = if (comment.isLiked == true)
                                painterResource(R.drawable.icon_liked)
                            else
                                painterResource(R.drawable.icon_unliked),
                            contentDescription = "Like",
                            modifier = Modifier.size(
                                15.toDpByScreenSize()
                            ),
                            tint = Color.Unspecified
                        )
                        Spacer(
                            modifier = Modifier.width(7.dp)
                        )
                        // The like count is blank when counts is null or like equals 0. For
                        // example, like = 12 shows "12" and like = 0 shows "". The 20dp minimum
                        // width keeps the icon from shifting as the count appears or disappears.
                        Text(
                            text =
                            if (
                                comment.counts != null &&
                                comment.counts?.like != 0
                            )
                                comment.counts?.like.toString()
                            else
                                "",
                            modifier = Modifier
                                .defaultMinSize(minWidth = 20.dp),
                            color = MaterialTheme.colors.commentsLike(),
                            fontSize = 14.sp,
                            maxLines = 1,
                            style = voiceNoteInteractionsTextStyle
                        )
                        Spacer(
                            modifier = Modifier.width(7.dp)
                        )
                    }
                }
                // Bottom spacing below the action row, inside the column.
                Spacer(
                    modifier = Modifier.height(5.dp)
                )
            }
        }
    }
}
