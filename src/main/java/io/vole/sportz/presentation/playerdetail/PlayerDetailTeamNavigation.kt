/*
 * Builds a click callback that opens the team detail route made from the clicked String.
 */
package io.vole.sportz.presentation.playerdetail

import androidx.navigation.NavController

import io.vole.sportz.presentation.util.Screen

internal fun playerDetailTeamNavigation(navController: NavController): (String) -> Unit = {
    navController.navigate(Screen.TeamDetailScreen.createRoute(it))
}
