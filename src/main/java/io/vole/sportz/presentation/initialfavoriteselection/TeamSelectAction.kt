/*
 * Click callback bound to one team: each call passes that team's optaId to the view model's
 * changeTeamSelectStatus.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import io.vole.sportz.domain.model.BaseTeam

class TeamSelectAction(
    private val viewModel: LeagueAndTeamSelectViewModel,
    private val team: BaseTeam
) : () -> Unit {
    override fun invoke() {
        viewModel.changeTeamSelectStatus(team.optaId)
    }
}
