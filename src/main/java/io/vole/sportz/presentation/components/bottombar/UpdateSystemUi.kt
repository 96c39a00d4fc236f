package io.vole.sportz.presentation.components.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import io.vole.sportz.ui.theme.ItemBgGray2

@Composable
fun UpdateSystemUi(darkTheme: Boolean) {
    // Remember a SystemUiController
    val systemUiController = rememberSystemUiController()

    // Color the system bars to match the current theme
    SideEffect {
        // SideEffect runs after every successful recomposition, so the bar colour follows
        // darkTheme whenever it changes.
        systemUiController.setSystemBarsColor(
            color = if (darkTheme) ItemBgGray2 else Color.White
        )
    }
}
