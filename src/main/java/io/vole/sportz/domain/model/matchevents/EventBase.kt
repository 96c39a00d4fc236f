/*
 * Fields shared by every match event, including the EventMatch it belongs to.
 */
package io.vole.sportz.domain.model.matchevents

/**
 * Properties are open, so subclasses may override them.
 */
open class EventBase(
    open val eventId: String,
    open val eventType: EventType,
    open val eventTimestamp: Long,
    open val eventSide: EventSide,
    open val eventMatchTimeMin: Int,
    open val timeMinDisplay: String?,
    open val match: EventMatch
)
