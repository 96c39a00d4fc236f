package io.vole.sportz.presentation.livescore

import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.FavoriteResponse
import io.vole.sportz.domain.model.FavoriteTarget

class LiveScoreViewModelAddMatchFavorite(
    private val viewModel: LiveScoreViewModel,
    private val favoriteTarget: FavoriteTarget
) {
    /**
     * Adds the target's id as a match favorite and returns the use case's response.
     */
    suspend operator fun invoke(): FavoriteResponse {
        return viewModel.favoriteUseCase.addFavorite(favoriteTarget.id, FavoriteType.match)
    }
}
