/*
 * Maps top-bar presses on the league and team selection screen: back pops the navigation stack,
 * except in League mode, where it switches the view model to Team mode.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import androidx.compose.runtime.State
import androidx.navigation.NavController
import io.vole.sportz.presentation.components.SimpleTopBarEvents

class LeagueAndTeamTopBarEvents(
    private val viewModel: LeagueAndTeamSelectViewModel,
    private val navController: NavController,
    private val modeState: State<LeagueAndTeamSelectViewModel.Mode>
) : SimpleTopBarEvents {
    override fun onClickBack() {
        // The mode is read at the moment of the press, not when the handler is built.
        if (modeState.value == LeagueAndTeamSelectViewModel.Mode.League)
            viewModel.changeMode(LeagueAndTeamSelectViewModel.Mode.Team)
        else navController.popBackStack()
    }

    override fun onClickNext() {}
}
