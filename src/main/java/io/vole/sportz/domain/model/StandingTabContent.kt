/*
 * Tab content pairing a nullable competition id and name with ranking items.
 */
package io.vole.sportz.domain.model

data class StandingTabContent(
    val competitionId:String?,
    val displayName: String?,
    val ranking: List<RankItem2>?
)
