package io.vole.sportz.presentation.dialog

import androidx.navigation.PopUpToBuilder

/**
 * Pops the screens above the target but keeps the popUpTo destination itself.
 */
object CampaignNavPopUpTo3 : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = false
    }
}
