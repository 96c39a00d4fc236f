/*
 * Holds four nullable positions: outer tab, inner tab, date and match.
 */
package io.vole.sportz.domain.model

data class LeagueFixtureSelectedIndexes(
    val selectedTabIndex: Int?,
    val innerTabIndex: Int?,
    val dateIndex: Int?,
    val matchIndex: Int?
)
