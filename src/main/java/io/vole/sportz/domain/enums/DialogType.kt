/*
 * Dialog choices for date and language selection, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class DialogType {
    DateSelect,
    LanguageSelect,
    unknown
}
