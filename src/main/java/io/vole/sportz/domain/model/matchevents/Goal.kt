/*
 * Holds one goal as a MatchEvent value, with nullable scorer and assist id and name pairs and the
 * home and away scores stored with it.
 */
package io.vole.sportz.domain.model.matchevents

import io.vole.sportz.domain.enums.GoalType

/**
 * isHomeTeam stays var because MatchEvent declares it mutable.
 */
data class Goal(
    override var isHomeTeam: Boolean,
    override val contestantId: String,
    override val periodId: Int,
    val timeMin: Int,
    override val timeMinSec: String,
    val lastUpdated: String,
    val timestamp: String,
    val type: GoalType,
    val scorerId: String?,
    val scorerName: String?,
    var optaEventId: String,
    val assistPlayerId: String?,
    val assistPlayerName: String?,
    val homeScore: Int,
    val awayScore: Int,
) : MatchEvent
