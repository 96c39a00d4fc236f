/*
 * Models a goal as an EventBase subclass: the scorer, goal type and optional assist are kept here,
 * while every other constructor argument is forwarded unchanged to EventBase.
 */
package io.vole.sportz.domain.model.matchevents

import io.vole.sportz.domain.enums.GoalType2

class GoalEvent(
    val scorer: EventPlayer,
    val goalType: GoalType2,
    val assist: EventPlayer?,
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
)
