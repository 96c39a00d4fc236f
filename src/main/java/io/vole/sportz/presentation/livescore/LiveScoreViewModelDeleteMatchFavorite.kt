package io.vole.sportz.presentation.livescore

import io.vole.sportz.domain.enums.FavoriteType

class LiveScoreViewModelDeleteMatchFavorite(
    private val viewModel: LiveScoreViewModel,
    private val id: String
) {
    /**
     * Removes id from favorites, always with the match favorite type.
     */
    suspend operator fun invoke() {
        viewModel.favoriteUseCase.deleteFavorite(id, FavoriteType.match)
    }
}
