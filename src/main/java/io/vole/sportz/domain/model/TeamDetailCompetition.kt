/*
 * Groups optional match summaries under an optional competition; either may be null.
 */
package io.vole.sportz.domain.model

data class TeamDetailCompetition(val competition: TeamFixtureCompetition?,val matches:List<MatchSummary>?)
