package io.vole.sportz

import android.content.Context
import dagger.hilt.android.AndroidEntryPoint
import io.vole.sportz.domain.manager.SharedPrefManager
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var prefManager: SharedPrefManager

    @Inject
    lateinit var viewModel: MainViewModel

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
