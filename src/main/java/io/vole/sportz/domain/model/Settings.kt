/*
 * Combines optional AppSettings and Notifications; either may be null independently.
 */
package io.vole.sportz.domain.model

data class Settings(
    val appSettings: AppSettings?,
    val notifications: Notifications?
)
