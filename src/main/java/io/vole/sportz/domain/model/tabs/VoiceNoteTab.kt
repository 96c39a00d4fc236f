/*
 * Describes one match voice note: its match minute and period, commentator, recorded seconds,
 * length, transcription and URL. Every field is nullable, so readers must handle absent values.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.model.matchevents.Commentator

data class VoiceNoteTab(
    val id: String?,
    val iKey: String?,
    val matchId: String?,
    val timeMin: Int?,
    val matchPeriod: MatchPeriod?,
    val recordedSeconds: Float?,
    val commentator: Commentator?,
    val transcription: Transcription?,
    val length: Int?,
    val url: String?
)
