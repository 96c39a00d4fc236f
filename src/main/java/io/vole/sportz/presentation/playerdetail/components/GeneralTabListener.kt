/*
 * Callbacks that receive a clicked match's id or a clicked team's id and name.
 */
package io.vole.sportz.presentation.playerdetail.components

interface GeneralTabListener {
    fun onClickMatch(matchId: String)
    fun onClickTeam(teamId: String, teamName: String)
}
