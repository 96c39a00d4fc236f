/*
 * A callable that pops the NavController back stack, returning to the previous destination.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.navigation.NavController

class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
