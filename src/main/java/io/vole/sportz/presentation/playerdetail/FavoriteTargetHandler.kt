/*
 * Turns a tap on a favorite target into two calls with the stored id: the matching outside
 * callback first, then the view model's add or delete of a team favorite.
 */
package io.vole.sportz.presentation.playerdetail

import androidx.compose.runtime.MutableState

import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.PlayerSummaryResponse

internal class FavoriteTargetHandler(
    private val playerSummary: MutableState<PlayerSummaryResponse?>,
    private val onClickUnFavorite: (String) -> Unit,
    private val id: String,
    private val viewModel: PlayerDetailViewModel,
    private val onClickFavorite: (String) -> Unit
) : Function1<FavoriteTarget, Unit> {
    @Override
    override fun invoke(target: FavoriteTarget) {
        // Toggling is ignored until the player summary has loaded
        if (playerSummary.value != null) {
            // The target's current flag picks the direction: true removes the favorite, false adds
            // it.
            if (target.isFavorite) {
                onClickUnFavorite.invoke(id)
                viewModel.deleteTeamFavorite(id)
            } else {
                onClickFavorite.invoke(id)
                viewModel.addTeamFavorite(id)
            }
        }
    }
}
