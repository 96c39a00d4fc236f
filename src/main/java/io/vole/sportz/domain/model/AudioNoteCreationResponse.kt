/*
 * Carries a created audio note and the URL to upload it to; every field is non-null.
 */
package io.vole.sportz.domain.model

data class AudioNoteCreationResponse(
    val id: String,
    val matchId: String,
    val recordedSeconds: Int,
    val commentatorId: String,
    val status: String,
    val uploadUrl: String,
)
