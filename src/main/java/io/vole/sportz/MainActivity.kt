package io.vole.sportz

import android.content.Context
import androidx.activity.ComponentActivity

class MainActivity : ComponentActivity() {

    companion object {
        /**
         * The application context, read by the data layer for the saved language.
         */
        lateinit var appContext: Context

        var isPiPModeAllowed: Boolean = false
            private set

        fun setPiPModeAllowed(isAllowed: Boolean) {
            isPiPModeAllowed = isAllowed
        }
    }
}
