package io.vole.sportz.presentation.leaguedetail

import io.vole.sportz.domain.enums.FavoriteType

/**
 * isFavorite is the current state: true removes the favorite and yields Unit, false adds it.
 */
internal suspend fun LeagueDetailViewModel.setMatchFavorite(isFavorite: Boolean, matchId: String): Any? =
    if (isFavorite) {
        favoriteUseCase.deleteFavorite(matchId, FavoriteType.match)
        Unit
    } else {
        favoriteUseCase.addFavorite(matchId, FavoriteType.match)
    }
