/*
 * The outermost stats level: tab, then content sections, then groups, then entries.
 */
package io.vole.sportz.domain.model

/**
 * An absent items list yields null, not an empty list.
 */
data class TeamStatsTabData(
    val displayName: String?,
    val items: List<TeamStatsTabContent>?
)
