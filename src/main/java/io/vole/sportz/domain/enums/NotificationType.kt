/*
 * Notification content kinds: match, shorts, headline and video, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class NotificationType {
    match,
    shorts,
    headline,
    video,
    unknown
}
