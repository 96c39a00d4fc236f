package io.vole.sportz.presentation.livescore

import io.vole.sportz.domain.model.AllMatchesResponse

import java.util.Calendar

class LiveScoreViewModelAllMatchRequest(
    private val viewModel: LiveScoreViewModel,
    private val calendar: Calendar,
    private val timezone: String
) {
    suspend operator fun invoke(): AllMatchesResponse {
        // Converts milliseconds to whole seconds as text; 90500 ms becomes "90".
        return viewModel.liveScoreUseCase.getAllMatch((calendar.timeInMillis / 1000).toString(), timezone)
    }
}
