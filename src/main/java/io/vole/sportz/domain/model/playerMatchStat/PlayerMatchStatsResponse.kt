/*
 * Top-level result that pairs a type tag with a nullable list of stat groups.
 */
package io.vole.sportz.domain.model.playerMatchStat

data class PlayerMatchStatsResponse(
    val type: String?,
    val items: List<PlayerMatchStatsItems>?
)
