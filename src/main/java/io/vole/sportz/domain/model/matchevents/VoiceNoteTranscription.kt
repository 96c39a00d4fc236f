/*
 * Every field is nullable, and getTranslatedText looks up the translation map by language code.
 */
package io.vole.sportz.domain.model.matchevents

data class VoiceNoteTranscription(
    val text: String?,
    val status: Boolean?,
    val translation: Map<String, String?>?
)
