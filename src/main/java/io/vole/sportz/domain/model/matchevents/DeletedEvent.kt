/*
 * An event subtype that also records the id of the event named as deleted.
 */
package io.vole.sportz.domain.model.matchevents

/**
 * Adds deletedEventId, then passes every other argument to EventBase in the same order.
 */
class DeletedEvent(
    val deletedEventId: String,
    eventId: String,
    eventType: EventType,
    eventTimestamp: Long,
    eventSide: EventSide,
    eventMatchTimeMin: Int,
    timeMinDisplay: String?,
    match: EventMatch
) : EventBase(
    eventId, eventType, eventTimestamp,
    eventSide, eventMatchTimeMin, timeMinDisplay, match
)
