package io.vole.sportz.presentation.leaguedetail

import io.vole.sportz.domain.enums.FavoriteType

/**
 * Uses the view model's own leagueId; nothing is returned to the caller.
 */
suspend fun LeagueDetailViewModel.deleteLeagueFavoriteCoroutine() {
    favoriteUseCase.deleteFavorite(leagueId,
        FavoriteType.league
    )
}
