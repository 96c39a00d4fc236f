/*
 * Wraps a single non-null TeamCompetition as a league table value.
 */
package io.vole.sportz.domain.model

data class LeagueTable (
    val competition: TeamCompetition
    )
