package io.vole.sportz.domain.model.matchevents

/**
 * A periodic live event that carries the current match minute.
 */
class HeartBeatEvent(
    eventId: String,
    eventType: EventType,
    eventTimestamp: Long,
    eventSide: EventSide,
    eventMatchTimeMin: Int,
    timeMinDisplay: String?,
    match: EventMatch
) : EventBase(eventId, eventType, eventTimestamp, eventSide, eventMatchTimeMin, timeMinDisplay, match)
