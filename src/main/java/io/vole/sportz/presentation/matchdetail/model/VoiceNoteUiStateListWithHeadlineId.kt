/*
 * Holds an id alongside a Compose snapshot list of voice note states.
 */
package io.vole.sportz.presentation.matchdetail.model

import androidx.compose.runtime.snapshots.SnapshotStateList

data class VoiceNoteUiStateListWithHeadlineId(
    val id: String,
    var voiceNotes: SnapshotStateList<VoiceNoteUiState>
)
