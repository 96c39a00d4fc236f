package io.vole.sportz.domain.model

/**
 * One row of a standings table. The server spells goal difference in two ways, so both are kept.
 */
data class RankItem2(
    val contestantId: String,
    val contestantName: String,
    val contestantShortName: String,
    val contestantClubName: String?,
    val rank: Int,
    val rankId: String?,
    val lastRank: Int,
    val matchesPlayed: Int,
    val matchesWon: Int,
    val matchesDrawn: Int,
    val matchesLost: Int,
    val goalsFor: Int,
    val goalsAgainst: Int,
    val goalDifference: String?,
    val goaldifference: String?,
    val points: Int,
    val live: Boolean?
)
