/*
 * Navigates from the player detail screen to the team detail route built from the loaded player
 * summary's team id.
 */
package io.vole.sportz.presentation.playerdetail

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import io.vole.sportz.domain.model.PlayerSummaryResponse
import io.vole.sportz.presentation.util.Screen

internal class NavigateToTeamHandler(
    private val playerSummary: MutableState<PlayerSummaryResponse?>,
    private val navController: NavController
) : Function0<Unit> {
    @Override
    override fun invoke() {
        // Opens the team screen only when the player has a team id
        val teamId = playerSummary.value?.teamId
        if (!teamId.isNullOrEmpty()) {
            // Rebuilds the route from the summary's teamId, which the check above found to be
            // neither null nor empty.
            navController.navigate(Screen.TeamDetailScreen.createRoute(playerSummary.value?.teamId!!))
        }
    }
}
