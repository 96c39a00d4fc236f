/*
 * Click callbacks for favorites, a league by id and name, or a team.
 */
package io.vole.sportz.presentation.profile

interface ProfileEvents {
    fun onClickFavorites()
    fun onClickLeagueDetail(leagueId: String, leagueName: String)
    fun onClickTeamDetail(teamId: String)
}
