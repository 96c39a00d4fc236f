package io.vole.sportz.domain.model.matchevents

import io.vole.sportz.domain.enums.VarDecision
import io.vole.sportz.domain.enums.VarOutcome

/**
 * VarEvent: player + decision + outcome.
 */
class VarEvent(
    val player: EventPlayer?,
    val decision: VarDecision,
    val outcome: VarOutcome?,
    eventId: String,
    eventType: EventType,
    eventTimestamp: Long,
    eventSide: EventSide,
    eventMatchTimeMin: Int,
    timeMinDisplay: String?,
    match: EventMatch
) : EventBase(eventId, eventType, eventTimestamp, eventSide, eventMatchTimeMin, timeMinDisplay, match)
