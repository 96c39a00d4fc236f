/*
 * Wraps the list of competitions, each a LeagueResponse, for an all-matches result.
 */
package io.vole.sportz.domain.model

data class AllMatchesResponse(val competitions: List<LeagueResponse>)
