/*
 * Holds one player's statistic entry; only playerId is required, and value may be absent.
 */
package io.vole.sportz.domain.model

data class TeamDetailStatsPlayerItem(
    val playerId: String,
    val playerName: String?,
    val value: Double?,
    val position: String?,
)
