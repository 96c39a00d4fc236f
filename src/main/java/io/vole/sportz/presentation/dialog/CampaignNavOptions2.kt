package io.vole.sportz.presentation.dialog

import androidx.navigation.NavOptionsBuilder
import io.vole.sportz.presentation.util.Screen

object CampaignNavOptions2 : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        // Clears back to LiveScoreScreen, which stays on the stack.
        it.popUpTo(Screen.LiveScoreScreen.route, CampaignNavPopUpTo2)
        // Prevents a duplicate copy when the target is already on top.
        it.launchSingleTop = true
    }
}
