/*
 * Defines click callbacks keyed by string IDs for opening match or league details.
 */
package io.vole.sportz.presentation.livescore

interface Events {
    fun onClickMatchDetail(matchId : String)
    fun onClickLeagueDetail(leagueId: String)
}
