package io.vole.sportz.presentation.dialog

import androidx.navigation.NavOptionsBuilder
import io.vole.sportz.presentation.util.Screen

object CampaignNavOptions4 : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        // Clears back to LiveScoreScreen, which stays on the stack.
        it.popUpTo(route = Screen.LiveScoreScreen.route, popUpToBuilder = CampaignNavPopUpTo4)
        // Prevents a duplicate copy when the target is already on top.
        it.launchSingleTop = true
    }
}
