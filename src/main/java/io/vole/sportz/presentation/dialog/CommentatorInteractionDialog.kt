/*
 * A bottom sheet that shows the commentator of the currently selected voice note for the current
 * match and lets the user cancel, follow or unfollow them, or mute them. It reads everything from
 * the Hilt-provided MatchDetailsViewModel: it finds the match's voice-note group by matchId, then
 * the note whose id equals selectedVoiceNoteId. Every entry hides the sheet through the caller's
 * coroutine scope. The follow and mute entries also write a new RelationStatus through
 * updateUserCommentator. The caller's onClick fires only for cancel (false) and mute (true).
 */
package io.vole.sportz.presentation.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import io.vole.sportz.R
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.presentation.components.DividerThin
import io.vole.sportz.presentation.matchdetail.MatchDetailsViewModel
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.dialogTitle
import io.vole.sportz.ui.theme.Gray4
import io.vole.sportz.ui.theme.ItemBgGray
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.Yellow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommentatorInteractionDialog(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    coroutine: CoroutineScope,
    onClick: (isMuted: Boolean) -> Unit
) {
    val viewModel: MatchDetailsViewModel = hiltViewModel()
    // When no group matches matchId, data below ends up null: the dialog shows an empty name, the
    // Unfollow label and no mute row, and tapping the label only hides the sheet.
    val allVoiceNoteMatch = viewModel.allVoiceNoteList.firstOrNull() { it.id == viewModel.matchId }
    val allVoiceNoteCommentatorList = allVoiceNoteMatch?.voiceNotes

    // The note is matched by voice-note id, not by commentator id. If ids repeat, the first
    // matching note wins.
    val data = allVoiceNoteCommentatorList?.firstOrNull() { it.id == viewModel.selectedVoiceNoteId.value }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .wrapContentHeight(unbounded = true)
            .background(ItemBgGray),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = XXSpace),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = XXSpace)
                    .padding(top = XSpace),
                contentAlignment = Alignment.TopStart
            ) {
                // The title is centred in the same Box where Cancel is pinned to the end, so the
                // two share one row without a Row layout.
                Text(
                    text = stringResource(id = R.string.commentator_interactions),
                    modifier = Modifier.align(Alignment.Center),
                    style = dialogTitle
                )
                // remember keeps one interaction source across recompositions. With indication set
                // to null, the tap shows no ripple.
                val interactionSourceForCancel = remember {
                    MutableInteractionSource()
                }
                Text(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = interactionSourceForCancel,
                            indication = null
                        ) {
                            // onClick runs synchronously, so the caller hears about the cancel
                            // before the launched hide animation even starts.
                            onClick(false)
                            coroutine.launch { sheetState.hide() }
                        },
                    style = bottomBarItemDefaultStyle
                )

            }

            // Falls back to an empty line when either the note or its commentator is missing.
            Text(
                text = data?.commentator?.displayName ?: "",
                modifier = Modifier.padding(vertical = XSpace),
                style = bottomBarItemDefaultStyle
            )
            Spacer(modifier = Modifier.height(XSpace))
            DividerThin(Modifier, Gray4)
            // Mute and neutral map to Follow. Any other status, including a null note, maps to
            // Unfollow. For example, a muted commentator shows Follow, and tapping it writes
            // follow.
            val text = stringResource(
                id = if (data?.relationStatus == RelationStatus.mute || data?.relationStatus == RelationStatus.neutral) {
                    R.string.follow
                } else {
                    R.string.un_follow
                }
            )
            val interactionSource1 = remember {
                MutableInteractionSource()
            }
            Text(
                text = text,
                modifier = modifier.fillMaxWidth().wrapContentHeight()
                    .padding(vertical = XSpace).clickable(
                        interactionSource = interactionSource1, indication = null
                    ) {
                        // The update runs after the suspending hide() returns in the same
                        // coroutine, so the sheet has closed before the relation changes.
                        coroutine.launch {
                            sheetState.hide()
                            // Empty or missing commentator ids send no update, but the sheet still
                            // closes.
                            data?.commentator?.id?.takeIf { it.isNotEmpty() }?.let {
                                if (data.relationStatus == RelationStatus.mute || data.relationStatus == RelationStatus.neutral) {
                                    viewModel.updateUserCommentator(it, RelationStatus.follow)
                                } else {
                                    // Unfollowing writes mute rather than neutral, so afterwards
                                    // the commentator shows Follow and the mute row stays hidden.
                                    viewModel.updateUserCommentator(it, RelationStatus.mute)
                                }
                            }
                        }
                    },
                color = Yellow,
                textAlign = TextAlign.Center,
                style = dialogItem
            )
            DividerThin(Modifier, Gray4)
            // The mute entry exists only for neutral commentators. This check also smart-casts
            // data to non-null, which is why the click below uses data without a safe call.
            if (data?.relationStatus == RelationStatus.neutral) {
                val text1 = stringResource(id = R.string.mute)
                val interactionSource2 = remember {
                    MutableInteractionSource()
                }

                Text(
                    text = text1,
                    modifier = modifier.fillMaxWidth().wrapContentHeight()
                        .padding(vertical = XSpace).clickable(
                            interactionSource = interactionSource2, indication = null
                        ) {
                            // Unlike the follow entry, mute tells the caller through onClick(true)
                            // before hiding the sheet and writing the mute status.
                            onClick(true) // Mute
                            coroutine.launch {
                                sheetState.hide()
                                // The same empty-id guard as the follow entry: no id means the
                                // sheet closes without an update.
                                data.commentator?.id?.takeIf { it.isNotEmpty() }?.let {
                                    viewModel.updateUserCommentator(it, RelationStatus.mute)
                                }
                            }
                        },
                    color = Yellow,
                    textAlign = TextAlign.Center,
                    style = dialogItem
                )
            }
        }
    }
}
