/*
 * Pairs a comparison tab type with an optional team and its matches.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.ComparisonTabItemType

data class ComparisonTabItem (
    val type: ComparisonTabItemType,
    val team: TeamSummary?,
    val matches: ArrayList<ComparisonItemMatch>?
)
