// Stand-in for WheelPickerCompose's defaults (com.commandiron:WheelPickerCompose, not served by the registry):
// only the selector look that DateSelectDialog sets.
package com.commandiron.wheel_picker_compose.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** How the band behind the selected row is drawn. */
@Immutable
class SelectorProperties internal constructor(
    val enabled: Boolean,
    val shape: Shape,
    val color: Color,
    val border: BorderStroke?,
)

object WheelPickerDefaults {
    fun selectorProperties(
        enabled: Boolean,
        shape: Shape,
        color: Color,
        border: BorderStroke?,
    ): SelectorProperties = SelectorProperties(enabled, shape, color, border)
}
