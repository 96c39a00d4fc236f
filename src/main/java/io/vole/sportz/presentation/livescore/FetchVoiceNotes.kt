/*
 * Fetches one page of voice notes through the view model's use case.
 */
package io.vole.sportz.presentation.livescore

suspend fun fetchVoiceNotes(viewModel: LiveScoreViewModel, page: Int) =
    viewModel.liveScoreUseCase.getVoiceNotes(page)
