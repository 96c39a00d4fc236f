/*
 * Pairs a typed group id with its ranking list; groupName may be null.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.DivisionType

data class Division(
    val type: DivisionType,
    val groupId: String,
    val groupName: String?,
    val ranking: List<RankItem>
)
