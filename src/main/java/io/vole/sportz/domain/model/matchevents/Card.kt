/*
 * Records one card shown in a match as a MatchEvent, with timing, card type, player and reason.
 */
package io.vole.sportz.domain.model.matchevents

import io.vole.sportz.domain.enums.CardType

/**
 * isHomeTeam is the only var here, so the side can be set after construction.
 */
data class Card(
    override val periodId: Int,
    val timeMin: Int,
    override val timeMinSec: String,
    val lastUpdated: String,
    val timestamp: String,
    val type: CardType,
    val playerId: String?,
    val playerName: String?,
    val optaEventId: String,
    val cardReason: String,
    override val contestantId: String,
    override var isHomeTeam: Boolean,
) : MatchEvent
