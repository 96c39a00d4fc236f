/*
 * Wraps a display name with a nullable list of LeagueStat entries.
 */
package io.vole.sportz.domain.model

data class LeagueStats(
    val displayName: String?,
    val items: List<LeagueStat>?
)
