package io.vole.sportz.presentation.momentplayer

import androidx.navigation.NavController
import io.vole.sportz.presentation.util.Screen

class TagClickHandler(
    private val navController: NavController
) : (String, String) -> Unit {
    override fun invoke(tag: String, slug: String) {
        // Always opens the tag screen with 1 as the third route argument.
        navController.navigate(
            Screen.TagMomentsScreen.createRoute(
                tag,
                slug,
                1
            )
        )
    }
}
