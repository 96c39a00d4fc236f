/*
 * Team season content blocks: next match, last matches and league standing, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class TeamSeasonContentType {
    nextMatch,
    lastMatches,
    leagueStanding,
    unknown
}
