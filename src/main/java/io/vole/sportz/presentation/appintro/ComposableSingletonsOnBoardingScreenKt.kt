package io.vole.sportz.presentation.appintro

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Holding the lambda in an object creates it once, so every use shares one instance.
 */
object ComposableSingletonsOnBoardingScreenKt {
    // White close icon shown on the on-boarding screen
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
            tint = Color.White
        )
    }
}
