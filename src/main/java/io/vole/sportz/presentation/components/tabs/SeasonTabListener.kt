/*
 * Callbacks for taps on a match or a team, keyed by id.
 */
package io.vole.sportz.presentation.components.tabs

interface SeasonTabListener {
    fun onClickMatch(matchId: String)
    fun onClickTeam(teamId: String)
}
