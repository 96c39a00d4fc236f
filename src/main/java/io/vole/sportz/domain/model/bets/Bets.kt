/*
 * Ties one event, keyed by its non-null integer id, to its markets and optional campaign.
 */
package io.vole.sportz.domain.model.bets

data class Bets(
    val eventId: Int,
    val eventName: String?,
    val iKey: String?,
    val markets: List<Market>?,
    val campaignId: String?,
    val campaign: Campaign?
)
