/*
 * Shows a comment list tab: a centred empty-state message when the history has no entries,
 * otherwise a lazily scrolled column of swipeable comment rows, each of whose actions is passed
 * straight to the listener.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.domain.model.CommentHistory
import io.vole.sportz.presentation.matchdetail.components.SwipeableCommentView
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView

@Composable
fun CommentTab(
    modifier: Modifier = Modifier,
    commentHistory: MutableState<CommentHistory>,
    listener: CommentTabEvents
) {
    // Covers both a null history list and an empty one, so either case shows the placeholder.
    if (commentHistory.value?.history.isNullOrEmpty()){
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 140.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller's modifier styles the Box and, through align, also centres the message
            // inside it.
            MatchDetailEmptyView(modifier.align(Alignment.Center), text = stringResource(R.string.no_comment_yet))
        }
    } else {
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                Spacer(modifier = Modifier.height(5.dp))
            }
            // The branch above already makes the list non-empty here, so the fallback only
            // satisfies nullability. Reply taps go to onClickUser.
            items(commentHistory.value?.history ?: emptyList()) { comment ->
                SwipeableCommentView(
                    comment = comment,
                    onClickLike = { listener.onClickLike(it) },
                    onClickDislike = { listener.onClickDislike(it) },
                    onClickReply = { listener.onClickUser(it) },
                    onDelete = { listener.onDelete(it) }
                )
                // Together with the 5dp top and bottom items, this gives 5dp above the first row,
                // 5dp between rows and 10dp below the last.
                Spacer(modifier = Modifier.height(5.dp))
            }
            item {
                Spacer(modifier = Modifier.height(5.dp))
            }
        }
    }

}
