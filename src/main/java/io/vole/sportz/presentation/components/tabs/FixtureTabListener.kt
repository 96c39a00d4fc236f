/*
 * Callbacks for taps on a match, a week or a team.
 */
package io.vole.sportz.presentation.components.tabs

interface FixtureTabListener {
    fun onClickMatchDetail(matchId: String)
    fun onClickWeek(week: Int)
    fun onClickTeam(teamId: String)
}
