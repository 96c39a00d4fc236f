package io.vole.sportz.presentation.leaguedetail

import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.FavoriteResponse

/**
 * The leagueId parameter shadows the view model's leagueId inside this function.
 */
suspend fun LeagueDetailViewModel.getLeagueFavoriteResponseCoroutine(leagueId: String): List<FavoriteResponse> =
    favoriteUseCase.getFavoriteItem(leagueId, FavoriteType.league)
