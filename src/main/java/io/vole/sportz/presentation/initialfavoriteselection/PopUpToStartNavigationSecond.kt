/*
 * Navigation option block that pops the back stack up to and including the graph's start
 * destination, so the next destination becomes the only entry; the start destination is looked up
 * on each call.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class PopUpToStartNavigationSecond(private val navController: NavController) :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(navController.graph.findStartDestination().id) {
            inclusive = true
        }
    }
}
