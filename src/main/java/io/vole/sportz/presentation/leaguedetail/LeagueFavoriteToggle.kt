/*
 * Toggles the current league's favorite status: an already favorite target is removed and any
 * other is added, with the callback getting the display name before the view model gets the whole
 * summary.
 */
package io.vole.sportz.presentation.leaguedetail

import androidx.compose.runtime.MutableState
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.LeagueSummaryResponse

internal class LeagueFavoriteToggle(
    private val leagueSummary: MutableState<LeagueSummaryResponse?>,
    private val onClickUnFavorite: (String) -> Unit,
    private val viewModel: LeagueDetailViewModel,
    private val onClickFavorite: (String) -> Unit
) : (FavoriteTarget) -> Unit {
    override fun invoke(favoriteTarget: FavoriteTarget) {
        // Does nothing while the summary is null or has no display name, which keeps the non-null
        // assertions below from throwing.
        if (leagueSummary.value?.displayName != null) {
            if (favoriteTarget.isFavorite) {
                onClickUnFavorite(leagueSummary.value?.displayName!!)
                viewModel.deleteLeagueFavorite(leagueSummary.value!!)
            } else {
                onClickFavorite(leagueSummary.value?.displayName!!)
                viewModel.addLeagueFavorite(leagueSummary.value!!)
            }
        }
    }
}
