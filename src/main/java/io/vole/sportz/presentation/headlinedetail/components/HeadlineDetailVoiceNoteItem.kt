/*
 * Draws one voice note player for each tab in voiceNotes whose id matches an entry in
 * voiceNoteList, stacked in tab order. Play, pause and time changes from each player go to
 * HeadlineDetailViewModel, and play also records this headline's id and calls the caller's
 * onClickPlay. When a player stops, playback moves on through MainViewModel.onClickNext.
 */
package io.vole.sportz.presentation.headlinedetail.components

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
import io.vole.sportz.presentation.headline.components.HeadlineVoiceNoteView
import io.vole.sportz.presentation.headlinedetail.HeadlineDetailViewModel
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.Space12

/**
 * The default mainViewModel casts LocalContext to ComponentActivity, so it throws
 * ClassCastException when hosted under any other context. Scoping it to the activity gives the
 * same instance to every composable that asks for it there, while viewModel comes from the nearest
 * store owner.
 */
@Composable
fun HeadlineDetailVoiceNoteItem(
    headlineId: String,
    voiceNotes: List<VoiceNoteTab>,
    voiceNoteList: List<VoiceNoteUiState>,
    viewModel: HeadlineDetailViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onClickPlay: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each tab keeps its trailing spacer even when it has no matching UI state, so unmatched
        // tabs still leave a Space12 gap.
        voiceNotes.forEach {
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The lookup takes the first state with the tab's id, so duplicate ids show only
                // the first. For example, tabs a and b with states only for b draw one player, for
                // b, and three Space12 gaps.
                Box(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Only tabs that have a matching UI state get a player view
                    if (voiceNoteList.find { voiceNote -> voiceNote.id == it.id } != null) {
                        // Play stores headlineId before calling the caller's callback and the view
                        // model's play handler, so the id is already set when either runs.
                        HeadlineVoiceNoteView(
                            voiceNoteUiState =
                                voiceNoteList.find { voiceNote -> voiceNote.id == it.id }!!,
                            isDetail = true,
                            onClickPlay = { uiState ->
                                viewModel.currentHeadlineId.value = headlineId
                                onClickPlay.invoke()
                                viewModel.onClickPlay(uiState)
                            },
                            onStopped = {
                                mainViewModel.onClickNext()
                            },
                            onClickPause = { uiState ->
                                viewModel.onClickPause(uiState)
                            },
                            onTimeChanged = { uiState ->
                                viewModel.onTimeChanged(uiState)
                            },
                        )
                    }
                }
                // This spacer sits outside the Box, so it is drawn whether or not the tab got a
                // player.
                Spacer(modifier = Modifier.height(Space12))
            }
        }

        // This adds to the last tab's spacer, giving two Space12 gaps at the end. With no tabs,
        // only this spacer is drawn.
        Spacer(modifier = Modifier.height(Space12))
    }
}
