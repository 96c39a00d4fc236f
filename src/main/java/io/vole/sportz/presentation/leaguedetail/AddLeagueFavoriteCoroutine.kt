package io.vole.sportz.presentation.leaguedetail

import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.FavoriteResponse

/**
 * Uses the view model's own leagueId and always the league favorite type.
 */
suspend fun LeagueDetailViewModel.addLeagueFavoriteCoroutine(): FavoriteResponse {
    return favoriteUseCase.addFavorite(leagueId, FavoriteType.league)
}
