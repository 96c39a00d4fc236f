/*
 * Carries an optional stats list, where null items differ from an empty list.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.LeagueStats

data class LeagueStatsTabData(
    val items: List<LeagueStats>?,
)
