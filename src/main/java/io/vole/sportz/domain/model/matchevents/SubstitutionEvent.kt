/*
 * Holds a substitution as an EventBase subtype, where either player may be null but reason is
 * non-null, and all shared fields go to EventBase.
 */
package io.vole.sportz.domain.model.matchevents

class SubstitutionEvent(
    val playerOn: EventPlayer?,
    val playerOff: EventPlayer?,
    val reason: String,
    eventId: String,
    eventType: EventType,
    eventTimestamp: Long,
    eventSide: EventSide,
    eventMatchTimeMin: Int,
    timeMinDisplay: String?,
    match: EventMatch
) : EventBase(eventId, eventType, eventTimestamp, eventSide, eventMatchTimeMin, timeMinDisplay, match)
