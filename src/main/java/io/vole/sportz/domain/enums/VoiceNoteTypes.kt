/*
 * Voice note contexts: livescore or matchdetail, with no unknown entry.
 */
package io.vole.sportz.domain.enums

enum class VoiceNoteTypes {
    livescore,
    matchdetail
}
