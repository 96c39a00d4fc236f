/*
 * Builds a match favourite handler. It asks the view model to toggle the match, then passes the
 * match name to one of two callbacks.
 */
package io.vole.sportz.presentation.components.tabs

import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel

internal fun ToggleFavoriteMatch(
    viewModel: LeagueDetailViewModel,
    onClickUnFavorite: (String) -> Unit,
    onClickFavorite: (String) -> Unit
) = { favoriteTarget: FavoriteTarget, matchId: String ->
    viewModel.toggleMatchFavorite(matchId, favoriteTarget)
    val matchName = "${favoriteTarget.team1} - ${favoriteTarget.team2}"
    if (favoriteTarget.isFavorite.not()) {
        // Taken when isFavorite is false; teams "A" and "B" give the name "A - B".
        onClickFavorite(matchName)
    } else {
        onClickUnFavorite(matchName)
    }
}
