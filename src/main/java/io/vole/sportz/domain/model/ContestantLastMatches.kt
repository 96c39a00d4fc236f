/*
 * Pairs one Contestant with a list of MatchDetailResponse entries.
 */
package io.vole.sportz.domain.model

data class ContestantLastMatches(
    val team: Contestant,
    val matches: List<MatchDetailResponse>
)
