/*
 * Models a match event that carries a MatchStatus, which stays mutable after construction, and
 * passes every shared event field to EventBase.
 */
package io.vole.sportz.domain.model.matchevents

import io.vole.sportz.domain.enums.MatchStatus

class StatusChangeEvent(
    var status: MatchStatus,
    eventId: String,
    eventType: EventType,
    eventTimestamp: Long,
    eventSide: EventSide,
    eventMatchTimeMin: Int,
    timeMinDisplay: String?,
    match: EventMatch
) : EventBase(eventId, eventType, eventTimestamp, eventSide, eventMatchTimeMin, timeMinDisplay, match)
