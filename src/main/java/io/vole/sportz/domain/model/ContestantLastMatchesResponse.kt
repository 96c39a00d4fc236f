/*
 * Bundles two ContestantLastMatches, home and away, plus one further list of MatchDetailResponse.
 */
package io.vole.sportz.domain.model

data class ContestantLastMatchesResponse(
    val homeTeam: ContestantLastMatches,
    val awayTeam: ContestantLastMatches,
    val homeTeamVsAwayTeam: List<MatchDetailResponse>
)
