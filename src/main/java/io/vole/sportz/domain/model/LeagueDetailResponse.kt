/*
 * Pairs an optional league with an optional, mutable list of tab responses.
 */
package io.vole.sportz.domain.model

data class LeagueDetailResponse(val league: League?,
                                val tabs: ArrayList<TabResponse>?)
