/*
 * One goal: player, team id, an Int time and a type, all required.
 */
package io.vole.sportz.domain.model

data class MatchSummaryGoal(
    val playerId: String,
    val playerName: String,
    val teamId: String,
    val timeMin: Int,
    val type: String
)
