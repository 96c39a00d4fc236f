/*
 * Associates an id with a replaceable, Compose-observable list of voice note states.
 */
package io.vole.sportz.presentation.matchdetail.model

import androidx.compose.runtime.snapshots.SnapshotStateList

data class VoiceNoteUiStateListWithMatchId(
    val id: String,
    var voiceNotes: SnapshotStateList<VoiceNoteUiState>
)
