/*
 * Holds two StatItem values, either of which may be null.
 */
package io.vole.sportz.domain.model

data class TeamDetailStatsTab(
    val goalStats: StatItem?,
    val assitStats: StatItem?
)
