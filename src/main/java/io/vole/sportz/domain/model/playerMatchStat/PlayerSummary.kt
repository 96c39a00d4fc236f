/*
 * Identifies one player and their team by nullable ids, names and logo text.
 */
package io.vole.sportz.domain.model.playerMatchStat

data class PlayerSummary(
    val optaId: String?,
    val name: String?,
    val teamId: String?,
    val teamName: String?,
    val teamLogo: String?
)
