/*
 * Immutable value pairing an optional type label with an optional list of Bets.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.model.bets.Bets

data class ShortExtras(
    val type: String?,
    val items: List<Bets>?
)
