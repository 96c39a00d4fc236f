/*
 * Carries an upload result where only uploadUrl is non-null, so the other fields may be absent.
 */
package io.vole.sportz.domain.model

data class AudioNoteUploadResponse(
    val commentatorId: String?,
    val id: String?,
    val matchId: String?,
    val status: String?,
    val uploadUrl: String
)
