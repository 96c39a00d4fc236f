/*
 * Groups stat entries or one player summary; statGroup, items and item default to null.
 */
package io.vole.sportz.domain.model.playerMatchStat

data class PlayerMatchStatsItems(
    val type: String?,
    val displayName: String?,
    val statGroup: String? = null,
    val items: List<PlayerMatchStatItem>? = null,
    val item: PlayerSummary? = null
)
