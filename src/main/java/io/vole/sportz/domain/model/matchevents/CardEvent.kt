/*
 * Describes a card event built on EventBase, adding a card type plus an optional player and
 * official.
 */
package io.vole.sportz.domain.model.matchevents

import io.vole.sportz.domain.enums.CardType2

/**
 * Only cardType, player and official become properties of this class; every other parameter is a
 * plain constructor argument passed unchanged by name to EventBase.
 */
class CardEvent(
    val cardType: CardType2,
    val player: EventPlayer?,
    val official: EventPlayer?,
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
    match = match
)
