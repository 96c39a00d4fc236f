/*
 * Holds a voice note's transcribed text and a preview string, either of which may be null.
 */
package io.vole.sportz.domain.model.tabs

data class Transcription(
    val text: String?,
    val preview: String?
)
