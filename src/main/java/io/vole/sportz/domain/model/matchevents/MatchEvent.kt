/*
 * Declares the team, period and time fields that match events share.
 */
package io.vole.sportz.domain.model.matchevents

interface MatchEvent : EventTime {
    val contestantId: String
    override val periodId: Int
    override val timeMinSec: String
    var isHomeTeam: Boolean
}
