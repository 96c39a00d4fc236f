/*
 * Bundles a stat's type, performer kind and top performers; isExpanded is mutable, defaults to
 * false and takes part in equality.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.LeagueStatType
import io.vole.sportz.domain.enums.PerformerType

data class LeagueStat(
    val statType: LeagueStatType?,
    val displayName: String?,
    val performerType: PerformerType?,
    val topPerformers: List<TopPerformer>?,
    var isExpanded: Boolean = false
)
