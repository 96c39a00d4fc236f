/*
 * Holds one pair of home and away scores as plain integers.
 */
package io.vole.sportz.domain.model.matchevents

data class ScoreItem(
    val homeTeam: Int,
    val awayTeam: Int,
)
