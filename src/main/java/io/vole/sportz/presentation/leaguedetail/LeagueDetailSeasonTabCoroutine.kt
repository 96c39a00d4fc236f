package io.vole.sportz.presentation.leaguedetail

import io.vole.sportz.domain.model.Tab

import java.util.ArrayList

/**
 * The season comes from selectedSeason.value at call time, not a parameter.
 */
suspend fun LeagueDetailViewModel.getLeagueDetailSeasonTabCoroutine(leagueId: String): ArrayList<Tab> =
    leagueDetailUseCase.getLeagueDetailSeason(leagueId, selectedSeason.value)
