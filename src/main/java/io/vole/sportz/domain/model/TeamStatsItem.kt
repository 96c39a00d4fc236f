/*
 * One statistic entry, the innermost level of the team stats nesting.
 */
package io.vole.sportz.domain.model

/**
 * Every field is nullable, so readers must handle a missing name, value or player.
 */
data class TeamStatsItem(
    val displayName: String?,
    val value: Double?,
    val displayValue: String?,
    val player: Player3?
)
