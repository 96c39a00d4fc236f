package io.vole.sportz.domain.model

/**
 * A line-up player. position is "Substitute" for the bench; formationPlace is "1" to "11" for
 * starters.
 */
data class Player(
    val playerId: String?,
    val shirtNumber: Int?,
    val matchName: String?,
    val position: String?,
    val formationPlace: String?,
    val goalCount: Int?,
    val assistCount: Int?,
    val offMinute: Int?,
    val hasYellowCard: Boolean,
    val hasSecondYellowCard: Boolean,
    val hasRedCard: Boolean
)
