/*
 * A titled group of statistic entries, held by TeamStatsTabContent.
 */
package io.vole.sportz.domain.model

/**
 * The items list may be null as well as empty.
 */
data class TeamStatsItems(
    val type: String?,
    val displayName: String?,
    val items: List<TeamStatsItem>?
)
