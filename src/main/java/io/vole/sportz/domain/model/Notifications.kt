/*
 * Wraps a single nullable string holding notification settings.
 */
package io.vole.sportz.domain.model

data class Notifications(
    val notificationSettings: String?,
)
