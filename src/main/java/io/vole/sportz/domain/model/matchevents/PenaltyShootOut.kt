/*
 * Models one shoot-out kick as an EventBase subclass, where the player, outcome and number may
 * each be null and the remaining arguments go unchanged to EventBase.
 */
package io.vole.sportz.domain.model.matchevents

import io.vole.sportz.domain.enums.PenaltyOutcomeType

/**
 * teamPenaltyNumber is a nullable Double here.
 */
class PenaltyShootOut(
    val player: EventPlayer?,
    val penaltyOutcome:PenaltyOutcomeType?,
    val teamPenaltyNumber:Double?,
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
