/*
 * Pairs a named ranking list with promotion and relegation entries, both nullable.
 */
package io.vole.sportz.domain.model

data class LeagueStandingItem (
    val displayName: String?,
    val ranking: ArrayList<RankItem2>?,
    val promotionRelegationInfo: ArrayList<PromotionRelegation>?
)
