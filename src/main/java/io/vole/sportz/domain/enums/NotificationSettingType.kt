/*
 * Notification levels: favorites, off, or favorites and major teams, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class NotificationSettingType {
    favorites,
    off,
    favorites_and_major_teams,
    unknown
}
