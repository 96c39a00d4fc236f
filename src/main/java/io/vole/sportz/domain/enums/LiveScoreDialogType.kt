/*
 * Live score dialogs: date select, filter and notification settings, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class LiveScoreDialogType {
    DateSelect,
    Filter,
    NotificationSettings,
    unknown
}
