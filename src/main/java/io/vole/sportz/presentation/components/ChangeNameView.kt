/*
 * Shows a sheet panel where the user types a username and confirms it. The typed text lives in
 * local state. It is refilled from the activity-scoped MainViewModel's current username whenever
 * the sheet's visibility changes. The Done button hands the text to onSaveClick, and the caller
 * answers by passing new suggestions or a warningMessage back in. A single suggestion is treated
 * as success and fires onSuccess, several are listed, and otherwise any warning is shown. The
 * close icon only forwards to onDismissRequest.
 */
package io.vole.sportz.presentation.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.extension.commentCloseColor
import io.vole.sportz.extension.commentTextColor
import io.vole.sportz.extension.commentTextFieldBackground
import io.vole.sportz.extension.commentTextFieldHintTextColor
import io.vole.sportz.extension.commentsBackground
import io.vole.sportz.extension.setUsernameButtonBackground
import io.vole.sportz.ui.theme.addCommentHintStyle
import io.vole.sportz.ui.theme.addCommentStyle

/**
 * The default mainViewModel is scoped to the hosting activity, so LocalContext must be a
 * ComponentActivity or the `as` cast throws. suggestions selects the message area: null or empty
 * falls through to warningMessage, one entry calls onSuccess, and two or more are printed.
 */
@Composable
fun ChangeNameView(
    suggestions: List<String?>?,
    warningMessage: String? = "",
    sheetState: ModalBottomSheetState,
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onSuccess: () -> Unit,
    onSaveClick: (String) -> Unit,
    onDismissRequest: () -> Unit
) {
    // remember has no key, so new suggestions or warnings never reset this text. It changes only
    // through typing or the visibility collector below.
    val nameText = remember {
        mutableStateOf("")
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember {
        FocusRequester()
    }

    val focusManager = LocalFocusManager.current
    // Whenever the sheet's visibility changes, reset the field to the current username and drop focus
    LaunchedEffect(sheetState) {
        // snapshotFlow emits the current value when collection starts and then each distinct
        // change. The reset therefore runs on first composition and again on both showing and
        // hiding. The effect restarts only if a different sheetState object is passed.
        snapshotFlow {
            sheetState.isVisible
        }.collect {
            // A missing user state or username becomes "", which leaves the field empty so the
            // hint shows.
            nameText.value = mainViewModel.userState.value?.username ?: ""
            // The keyboard controller can be null, in which case only the focus is cleared.
            keyboardController?.hide()
            focusManager.clearFocus()

        }
    }
    // Rounding only the top corners gives the sheet shape. unbounded = true lets the content keep
    // its own height even if the incoming maximum height is smaller.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .wrapContentHeight(unbounded = true)
            .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
            .background(MaterialTheme.colors.commentsBackground())
            .padding(horizontal = 15.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // The fixed 220dp height bounds everything below. The title, field, message and button all
        // have to fit inside it after the column's padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .background(MaterialTheme.colors.commentsBackground(), RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Box stacks its children, so the close button overlaps the column. The column's 50dp
            // top padding keeps its contents below the button.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                IconButton(
                    onClick = {
                        onDismissRequest()
                    },
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        tint = MaterialTheme.colors.commentCloseColor(),
                        contentDescription = stringResource(R.string.back)
                    )
                }
            }
            Column(
                modifier = Modifier.padding(start = 40.dp, top = 50.dp, end = 40.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The negative offset draws the title 16dp higher without changing the space it
                // takes in the column.
                Text(
                    text = stringResource(R.string.choose_username),
                    color = MaterialTheme.colors.commentCloseColor(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier
                        .offset(y = (-16).dp)
                )

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colors.commentTextFieldBackground()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The style is rebuilt on each recomposition so the text colour follows the
                    // current theme colours.
                    val currentTextStyle = addCommentStyle.copy(color = MaterialTheme.colors.commentTextColor())
                    // singleLine keeps the input on one line inside the 40dp-high box.
                    BasicTextField(
                        value = nameText.value,
                        onValueChange = {
                            nameText.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                            .height(40.dp)
                            .background(Color.Transparent),
                        textStyle = currentTextStyle,
                        singleLine = true,
                        cursorBrush = SolidColor(MaterialTheme.colors.commentCloseColor()),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 8.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // The hint is drawn only while the text is empty. innerTextField
                                // is still drawn after it, so the cursor appears over the hint.
                                if (nameText.value.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.type_username),
                                        color = MaterialTheme.colors.commentTextFieldHintTextColor(),
                                        style = addCommentHintStyle
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                }

                if (!suggestions.isNullOrEmpty()) {
                    // One suggestion counts as success. Keying the effect on the list runs
                    // onSuccess once per distinct list rather than on every recomposition. For
                    // example, listOf("ann") calls onSuccess once, and passing an equal list again
                    // does not call it again.
                    if (suggestions.size == 1) {
                        LaunchedEffect(suggestions) {
                            onSuccess()
                        }
                    } else {
                        // Two or more entries are joined with ", ". For example, ["ann", "ann2"]
                        // shows the suggested_name text followed by " ann, ann2".
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.suggested_name) + " ${suggestions?.joinToString(", ")}",
                            color = Color.Red,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body2
                        )
                    }
                } else {
                    // A warning is shown only when there are no suggestions, so suggestions take
                    // priority over it.
                    if (!warningMessage.isNullOrEmpty()) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = warningMessage,
                            color = Color.Red,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body2
                        )
                    } else {
                        // With nothing to show, the weighted spacer fills the column's remaining
                        // height, which pushes the Done button to the bottom of the fixed box.
                        Spacer(Modifier.weight(1f))
                    }
                }

                Spacer(Modifier.height(16.dp))
                // The current text is passed exactly as typed, possibly empty or with spaces. Any
                // check happens in onSaveClick, and its outcome comes back through suggestions or
                // warningMessage.
                Button(
                    onClick = {
                        onSaveClick(nameText.value)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.setUsernameButtonBackground()
                    )
                ) {
                    // The label is always white, whatever the theme's background colour.
                    Text(
                        text = stringResource(R.string.done),
                        color = Color.White
                    )
                }
            }
        }
    }
}
