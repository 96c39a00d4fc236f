package io.vole.sportz.presentation.leaguedetail

import io.vole.sportz.domain.model.Tab

import java.util.ArrayList

/**
 * The passed leagueId is used, not the view model's leagueId property.
 */
suspend fun LeagueDetailViewModel.getLeagueDetailTabCoroutine(leagueId: String): ArrayList<Tab> =
    leagueDetailUseCase.getLeagueDetail(leagueId)
