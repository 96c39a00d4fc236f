/*
 * Tab kinds for match, league, team and player screens, with unknown as the fallback.
 */
package io.vole.sportz.domain.enums

enum class TabType {
    lineupV2,
    leagueFixture,
    leagueSeasonStanding,
    leagueSeasonStatsV2,
    playerOverview,
    playerSeasonStats,
    teamSeasonFixture,
    teamSeasonSquad,
    teamSeasonStanding,
    teamSeasonStats,
    teamSeasonV2,
    matchDetails,
    comparison,
    matchStats,
    knockout,
    iddaa,
    comments,
    unknown
}
