/*
 * Opens the player detail screen for the given player id, as a string callback.
 */
package io.vole.sportz.presentation.leaguedetail

import androidx.navigation.NavController

import io.vole.sportz.presentation.util.Screen

internal class LeaguePlayerClick(
    private val navController: NavController
) : (String) -> Unit {
    override fun invoke(playerId: String) {
        // An empty id is ignored, so no route is built.
        if (playerId.isNotEmpty()) {
            navController.navigate(
                Screen.PlayerDetailScreen.createRoute(playerId)
            )
        }
    }
}
