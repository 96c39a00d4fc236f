package io.vole.sportz.presentation.leaguedetail

import io.vole.sportz.domain.model.LeagueSummaryResponse

/**
 * The leagueId parameter here shadows the view model's leagueId property.
 */
suspend fun LeagueDetailViewModel.getLeagueSummaryCoroutine(leagueId: String): LeagueSummaryResponse {
    return leagueDetailUseCase.getLeagueSummary(leagueId)
}
