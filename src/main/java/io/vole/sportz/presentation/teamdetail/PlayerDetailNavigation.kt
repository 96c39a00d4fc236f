package io.vole.sportz.presentation.teamdetail

import androidx.navigation.NavController

import io.vole.sportz.presentation.util.Screen

// Opens the detail screen of the player with the given id
fun onPlayerClick(navController: NavController): (String) -> Unit = {
    navController.navigate(Screen.PlayerDetailScreen.createRoute(it))
}
