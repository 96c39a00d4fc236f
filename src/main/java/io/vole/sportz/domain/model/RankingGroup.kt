/*
 * Pairs an optional type label with an optional mutable list of RankItem entries.
 */
package io.vole.sportz.domain.model

data class RankingGroup(
    val type: String?,
    val ranking: ArrayList<RankItem>?,
)
