/*
 * A second singleton Offset callback that does nothing with its offset.
 */
package io.vole.sportz.presentation.components

import androidx.compose.ui.geometry.Offset

private object VoiceNoteOffsetNoOpB: (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // no-op
    }
}
