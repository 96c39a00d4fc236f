/*
 * Pairs an optional type string with an optional list of general match stats.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.MatchStatsGeneral

import java.util.ArrayList

data class StatsTabData(
    val type: String?,
    val items: ArrayList<MatchStatsGeneral>?,
)
