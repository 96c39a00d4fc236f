/*
 * Describes one fixture entry whose match groups and current-week flag may each be null.
 */
package io.vole.sportz.domain.model

data class LeagueFixtureItem(val displayName: String?,
                             val id: String?,
                             val fixtures: List<KnockoutMatchGroup>?,
                             val currentWeek: Boolean?)
