/*
 * Holds one notification's id, title, description, time text and team logo URL as plain strings.
 */
package io.vole.sportz.domain.model

data class Notification(
    val id: String,
    val title: String,
    val description: String,
    val time: String,
    val teamLogoUrl: String
)
