/*
 * One standings series; group fields and the ranking list may be null.
 */
package io.vole.sportz.domain.model

data class StandingSerie(
    val type: String,
    val groupId: String?,
    val groupName: String?,
    val horizontal: Int?,
    val ranking: List<RankItem2>?
)
