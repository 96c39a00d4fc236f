/*
 * Callbacks for the player profile header's back, favorite and team taps.
 */
package io.vole.sportz.presentation.playerdetail.components

interface PlayerProfileTopBarListener {
    fun onClickBack()
    fun onClickFavorite()
    fun onClickTeam(teamId: String, teamName: String)
}
