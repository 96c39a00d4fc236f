/*
 * Declares one callback that receives a clicked team's id and name.
 */
package io.vole.sportz.presentation.matchdetail.components

interface Listener {
    fun onClickTeam(teamId: String, teamName: String)
}
