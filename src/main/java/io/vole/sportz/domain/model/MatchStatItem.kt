/*
 * One match statistic, with the home and away values kept as text; only displayName can be
 * reassigned.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.StatType

data class MatchStatItem(
    val type: StatType?,
    var displayName: String?,
    val homeTeamValue: String?,
    val awayTeamValue: String?
)
