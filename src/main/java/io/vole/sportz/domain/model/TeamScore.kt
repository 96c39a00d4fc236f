/*
 * Pairs a team id with an integer score; neither field may be null.
 */
package io.vole.sportz.domain.model

data class TeamScore(
    val teamId: String,
    val score: Int,
)
