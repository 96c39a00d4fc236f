package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.runtime.MutableState

/**
 * Callback to format time values for display.
 */
internal class TimeFormatCallback(
    private val playTimeText: MutableState<String>
) : (Int) -> Unit {
    /**
     * Writes to observed state, so composables reading playTimeText recompose.
     */
    override fun invoke(time: Int) {
        playTimeText.value = time.toTimeFormat()
    }
}
