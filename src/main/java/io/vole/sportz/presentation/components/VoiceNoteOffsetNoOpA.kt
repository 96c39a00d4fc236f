/*
 * A singleton Offset callback that ignores every offset it receives.
 */
package io.vole.sportz.presentation.components

import androidx.compose.ui.geometry.Offset

private object VoiceNoteOffsetNoOpA: (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // no-op
    }
}
