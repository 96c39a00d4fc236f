/*
 * Holds one betting market with its id, optional name, subtype and odds list.
 */
package io.vole.sportz.domain.model.bets

data class Market(
    val marketId: Int,
    val marketName: String?,
    val marketSubType: Int?,
    val odds: List<Odd>?
)
