/*
 * Handles a favorite tap for one team by firing the outer callback and then the matching view
 * model update, ignoring taps while the team summary is null.
 */
package io.vole.sportz.presentation.teamdetail

import androidx.compose.runtime.MutableState
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.TeamSummaryResponse

internal class FavoriteToggleAction(
    private val teamSummary: MutableState<TeamSummaryResponse?>,
    private val onClickUnFavorite: (teamId: String) -> Unit,
    private val teamId: String,
    private val viewModel: TeamDetailViewModel,
    private val onClickFavorite: (teamId: String) -> Unit,
) : (FavoriteTarget) -> Unit {
    override operator fun invoke(favoriteTarget: FavoriteTarget) {
        if (teamSummary.value != null) {
            // The target's current state picks the opposite action: a favorite is removed,
            // anything else is added.
            if (favoriteTarget.isFavorite) {
                onClickUnFavorite(teamId)
                viewModel.deleteTeamFavorite(teamId)
            } else {
                onClickFavorite(teamId)
                viewModel.addTeamFavorite(teamId)
            }
        }
    }
}
