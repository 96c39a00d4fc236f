/*
 * Shows comments in a modal bottom sheet that opens expanded and has no half-expanded stop. The
 * comment history from SharedViewModel is copied into local state only when its roomId matches the
 * view model's commentVoiceNoteIKey, and CommentTab reads from that local copy. Like, dislike and
 * delete go straight to the view model, and taps on a user do nothing. The send button hands the
 * typed text to sendComment and clears the field.
 */
package io.vole.sportz.presentation.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.model.CommentHistory
import io.vole.sportz.extension.commentCloseColor
import io.vole.sportz.extension.commentTextColor
import io.vole.sportz.extension.commentTextFieldBackground
import io.vole.sportz.extension.commentTextFieldHintTextColor
import io.vole.sportz.extension.commentsBackground
import io.vole.sportz.presentation.components.tabs.CommentTab
import io.vole.sportz.presentation.components.tabs.CommentTabEvents
import io.vole.sportz.ui.theme.addCommentHintStyle
import io.vole.sportz.ui.theme.addCommentStyle
import io.vole.sportz.ui.theme.dialogTitle

/**
 * The app-wide comment sheet (MainDialogType.Comment): the comments SharedViewModel loaded for its
 * key (never another key's), and a field that sends a new one. Hiding the sheet or Back calls
 * onDismiss.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommentDialog(sharedViewModel: SharedViewModel, onDismiss: () -> Unit) {
    // Starting Expanded makes the sheet visible on first composition, and skipHalfExpanded makes a
    // downward drag go straight from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    // Starts as an empty history with an empty room id, so CommentTab has a value before any
    // matching history arrives.
    val history = remember { mutableStateOf(CommentHistory(ArrayList(), "")) }
    // The draft lives only in this composition, so it is lost when the dialog leaves the
    // composition.
    val text = remember { mutableStateOf("") }
    // Keyed on the history value, so the effect runs again each time the view model publishes a
    // new object. A history for another room leaves the previous local copy in place.
    LaunchedEffect(sharedViewModel.commentHistory.value) {
        sharedViewModel.commentHistory.value?.takeIf { it.roomId == sharedViewModel.commentVoiceNoteIKey.value }?.let { history.value = it }
    }
    // On its first run the sheet is visible and nothing happens. onDismiss fires once the sheet
    // becomes invisible, for example after a swipe down or a tap on the scrim.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) onDismiss()
    }
    // Back calls onDismiss directly and does not animate the sheet closed first.
    BackHandler(onBack = onDismiss)

    // The layout's main content is empty, so only the sheet and its scrim are drawn.
    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
                .background(MaterialTheme.colors.commentsBackground())
                .padding(15.dp)
        ) {
            Text(stringResource(R.string.comments), color = MaterialTheme.colors.commentCloseColor(), style = dialogTitle)
            // A fixed 400 dp box bounds the comment list's height, so the input row below it keeps
            // its place.
            Box(modifier = Modifier.fillMaxWidth().height(400.dp)) {
                // CommentTab receives the state holder itself, not its value, so it redraws when
                // the effect swaps in a new history.
                CommentTab(commentHistory = history, listener = object : CommentTabEvents {
                    override fun onClickUser(userId: String) {}

                    // The Boolean chooses between a like (true) and a dislike (false) for the same
                    // comment key.
                    override fun onClickLike(iKey: String) = sharedViewModel.likeComment(iKey, true)

                    override fun onClickDislike(iKey: String) = sharedViewModel.likeComment(iKey, false)

                    override fun onDelete(commentId: String) = sharedViewModel.deleteComment(commentId)
                })
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                BasicTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colors.commentTextFieldBackground()),
                    textStyle = addCommentStyle.copy(color = MaterialTheme.colors.commentTextColor()),
                    singleLine = true,
                    cursorBrush = SolidColor(MaterialTheme.colors.commentCloseColor()),
                    decorationBox = { innerTextField ->
                        Box(Modifier.fillMaxSize().padding(horizontal = 8.dp), contentAlignment = Alignment.CenterStart) {
                            // The hint is drawn behind the input only while the draft is empty,
                            // and it disappears with the first typed character.
                            if (text.value.isEmpty()) {
                                Text(
                                    stringResource(R.string.add_comment),
                                    color = MaterialTheme.colors.commentTextFieldHintTextColor(),
                                    style = addCommentHintStyle
                                )
                            }
                            innerTextField()
                        }
                    }
                )
                // Sends whatever is in the field, an empty draft included. The field is cleared at
                // once, without waiting for any result from the view model.
                IconButton(onClick = {
                    sharedViewModel.sendComment(text.value)
                    text.value = ""
                }) {
                    // The send icon reuses the add-comment string as its accessibility label.
                    Icon(
                        painter = painterResource(R.drawable.icon_send),
                        contentDescription = stringResource(R.string.add_comment),
                        tint = MaterialTheme.colors.commentCloseColor()
                    )
                }
            }
        }
    }) {}
}
