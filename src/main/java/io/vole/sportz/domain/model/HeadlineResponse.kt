/*
 * Holds one headline with its type, optional media, text, tags, voice notes and votes; only _id
 * and type are non-null, so callers must handle every other field being absent.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.model.tabs.VoiceNoteTab

data class HeadlineResponse(
    val _id: String,
    val title: String?,
    val type: HeadlineType,
    val coverPhoto: String?,
    val tags: java.util.ArrayList<String>?,
    val iKey: String?,
    val recordTime: RecordTime?,
    val voiceNotes: List<VoiceNoteTab>?,
    val votes: List<Votes>?,
    val videoId: String?,
    val text: String?,
    val commentator: String?,
    val id: String?
)
