@file:JvmName("VoiceNoteTranscriptionKt")

package io.vole.sportz.domain.model.matchevents

import java.util.Locale

/**
 * Extension function to extract the translated text from a VoiceNoteTranscription.
 *
 * Checks the device's default language first, falls back to Turkish,
 * then to any available translation, returning null if no translation exists.
 */
fun VoiceNoteTranscription?.getTranslatedText(): String? {
    // Only the language code is used, so regional variants share one entry.
    val deviceLang = Locale.getDefault().language
    // A null value falls through to the next choice. The last fallback skips null values.
    return this?.translation?.let { translationMap ->
        translationMap[deviceLang]
            ?: translationMap["tr"]
            ?: translationMap.values.firstOrNull { it != null }
    }
}
