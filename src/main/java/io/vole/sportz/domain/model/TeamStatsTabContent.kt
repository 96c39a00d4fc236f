/*
 * One section of a stats tab, grouping several TeamStatsItems lists.
 */
package io.vole.sportz.domain.model

/**
 * Both the name and the list may be null.
 */
data class TeamStatsTabContent(
    val displayName: String?,
    val items: List<TeamStatsItems>?
)
