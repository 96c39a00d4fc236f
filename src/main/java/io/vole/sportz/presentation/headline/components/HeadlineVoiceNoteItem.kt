/*
 * Renders one headline's voice notes as a vertical list. Each VoiceNoteTab is paired with the
 * VoiceNoteUiState that has the same id and drawn by HeadlineVoiceNoteView. Play, pause and seek
 * events go to HeadlineViewModel, and a stopped note calls onClickNext on the activity-scoped
 * MainViewModel.
 */
package io.vole.sportz.presentation.headline.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import io.vole.sportz.MainViewModel
import io.vole.sportz.domain.model.tabs.VoiceNoteTab
import io.vole.sportz.presentation.headline.HeadlineViewModel
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.Space12

/**
 * mainViewModel comes from the activity's ViewModelStore, so the cast needs LocalContext to be a
 * ComponentActivity; any other context throws ClassCastException.
 */
@Composable
fun HeadlineVoiceNoteItem(
    headlineId: String,
    voiceNotes: List<VoiceNoteTab>,
    voiceNoteList: List<VoiceNoteUiState>,
    viewModel: HeadlineViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onClickPlay: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        voiceNotes.forEach { voiceNote ->
            Column(
                modifier = Modifier.wrapContentHeight(), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(), contentAlignment = Alignment.TopStart
                ) {

                    // A tab with no matching UI state leaves an empty Box but still gets the
                    // spacer below. With tab ids a and b and state only for a, one view and two
                    // gaps are drawn.
                    if (voiceNoteList.find { it.id == voiceNote.id } != null) {
                        // The find above already matched, so the !! below does not throw for this
                        // list.
                        val existingList = voiceNoteList.find { it.id == voiceNote.id }

                        // On play, currentHeadlineId is set first, so it already holds this
                        // headline when the caller's callback and viewModel.onClickPlay run.
                        HeadlineVoiceNoteView(
                            voiceNoteUiState = existingList!!,
                            onClickPlay = {
                                viewModel.currentHeadlineId.value = headlineId
                                onClickPlay()
                                viewModel.onClickPlay(it)
                            },
                            onStopped = {
                                mainViewModel.onClickNext()
                            },
                            onClickPause = {
                                viewModel.onClickPause(it)
                            },
                            onTimeChanged = {
                                viewModel.onTimeChanged(it)
                            }
                        )
                    }
                }
                // Each voice note is followed by a Space12 gap.
                Spacer(modifier = Modifier.height(Space12))
            }
        }
        // The last note ends up with two Space12 gaps, and an empty voiceNotes list draws only
        // this one.
        Spacer(modifier = Modifier.height(Space12))
    }
}
