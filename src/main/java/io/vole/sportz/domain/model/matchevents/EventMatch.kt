/*
 * Describes the match an event belongs to, and either team may be null.
 */
package io.vole.sportz.domain.model.matchevents

class EventMatch(
    val id: String,
    val leagueId: String,
    val matchStartTime: Int,
    val homeTeam: EventTeam?,
    val awayTeam: EventTeam?,
    val scores: Scores
)
