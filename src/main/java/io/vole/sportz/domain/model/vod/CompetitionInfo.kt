/*
 * Describes a competition by non-null id, name and description, with its dark and light display
 * settings.
 */
package io.vole.sportz.domain.model.vod

data class CompetitionInfo(
    val id: String,
    val name: String,
    val description: String,
    val displaySettings: DisplaySettingsMode
)
