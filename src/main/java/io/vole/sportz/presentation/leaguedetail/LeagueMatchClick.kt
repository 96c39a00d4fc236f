/*
 * Navigates to the match detail screen for the match id it receives as a string callback.
 */
package io.vole.sportz.presentation.leaguedetail

import androidx.navigation.NavController

import io.vole.sportz.presentation.util.Screen

internal class LeagueMatchClick(
    private val navController: NavController
) : (String) -> Unit {
    override fun invoke(it: String) {
        navController.navigate(
            Screen.MatchDetailScreen.createRoute(it)
        )
    }
}
