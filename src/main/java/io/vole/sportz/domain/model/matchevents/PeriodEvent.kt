/*
 * Carries a period change with its period type and both scores, and passes the remaining arguments
 * to EventBase.
 */
package io.vole.sportz.domain.model.matchevents

import io.vole.sportz.domain.enums.PeriodType

class PeriodEvent(
    var periodType: PeriodType,
    val homeTeamScore: Int,
    val awayTeamScore: Int,
    eventId: String,
    eventType: EventType,
    eventTimestamp: Long,
    eventSide: EventSide,
    eventMatchTimeMin: Int,
    timeMinDisplay: String?,
    match: EventMatch,
) : EventBase(
    eventId = eventId,
    eventType = eventType,
    eventTimestamp = eventTimestamp,
    eventSide = eventSide,
    eventMatchTimeMin = eventMatchTimeMin,
    timeMinDisplay = timeMinDisplay,
    match = match,
) {
    /**
     * True only for matchStarted, halfTime, secondHalfStarted and fullTime, and because periodType
     * is var the result follows any later reassignment.
     */
    fun isVisiblePeriodType(): Boolean=periodType==PeriodType.matchStarted||
            periodType==PeriodType.halfTime||
            periodType==PeriodType.secondHalfStarted||
            periodType==PeriodType.fullTime
}
