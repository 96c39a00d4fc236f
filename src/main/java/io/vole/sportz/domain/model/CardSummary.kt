package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.CardType2

/**
 * One card shown in a match; teamId tells which side it belongs to.
 */
data class CardSummary(
    val teamId: String?,
    val type: CardType2?
)
