/*
 * Stage holding nullable standings series and promotion/relegation entries in a mutable ArrayList.
 */
package io.vole.sportz.domain.model

data class StandingStage(
    val displayName: String?,
    val id: String,
    val standings: List<StandingSerie>?,
    val promotionRelegationInfo: ArrayList<PromotionRelegation>?
)
