/*
 * Acts as a click handler: in Team mode it switches the view model back to League mode, and
 * otherwise it asks the view model to complete.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import android.content.Context
import androidx.compose.runtime.State

internal class ModeOrCompleteAction(
    private val viewModel: LeagueAndTeamSelectViewModel,
    private val context: Context,
    private val modeState: State<LeagueAndTeamSelectViewModel.Mode>,
) : () -> Unit {
    override fun invoke() {
        // The mode is read when the click happens, not when the handler was made.
        if (modeState.value == LeagueAndTeamSelectViewModel.Mode.Team) {
            viewModel.changeMode(LeagueAndTeamSelectViewModel.Mode.League)
        } else {
            viewModel.complete(context)
        }
    }
}
