/*
 * Fills a lazy list with either team rows or league rows, chosen from the mode state each time the
 * content lambda runs. Each row shows a logo and a name, using empty strings when they are null.
 * Clicking a row hides the soft keyboard, if there is one, and asks the view model to toggle that
 * item's selection. Rows are separated by dividers.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.vole.sportz.R
import io.vole.sportz.domain.model.BaseLeague
import io.vole.sportz.domain.model.BaseTeam
import io.vole.sportz.presentation.components.ListItem1

internal class TeamOrLeagueListContent(
    private val modeState: State<LeagueAndTeamSelectViewModel.Mode>,
    private val teamsState: State<ArrayList<BaseTeam>>,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: LeagueAndTeamSelectViewModel,
    private val leaguesState: State<ArrayList<BaseLeague>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        if (modeState.value == LeagueAndTeamSelectViewModel.Mode.Team) {
            // The current team list is read once here, and itemsIndexed builds its rows from this
            // list.
            val teamsCopy = teamsState.value
            val keyboard = keyboardController
            val context = viewModel
            lazyColumn.itemsIndexed(teamsCopy) { teamIndex, team ->
                ListItem1(
                    logo = team.logo ?: "",
                    text = team.name ?: "",
                    selectedIcon = R.drawable.icon_selected_simple,
                    isSelected = team.isSelected,
                    onClick = {
                        keyboard?.hide()
                        if (modeState.value == LeagueAndTeamSelectViewModel.Mode.Team) {
                            // The click re-reads the mode, so a team row whose click comes after
                            // the mode has changed passes its optaId to changeLeagueSelectStatus
                            // instead.
                            context.changeTeamSelectStatus(team.optaId)
                        } else {
                            context.changeLeagueSelectStatus(team.optaId)
                        }
                    },
                )
                // A divider follows every row except the last, measured against the size currently
                // in teamsState. With three teams, rows 0 and 1 get dividers and row 2 does not.
                // An empty list produces no rows and no dividers.
                if (teamIndex != teamsState.value.size - 1) {
                    Divider()
                }
            }
        } else {
            val leaguesCopy = leaguesState.value
            val keyboard = keyboardController
            val context = viewModel
            // League rows toggle by leagueId, and their click does not re-check the mode.
            lazyColumn.itemsIndexed(leaguesCopy) { leagueIndex, league ->
                ListItem1(
                    logo = league.leagueLogo ?: "",
                    text = league.leagueName ?: "",
                    selectedIcon = R.drawable.icon_selected_simple,
                    isSelected = league.isSelected,
                    onClick = {
                        keyboard?.hide()
                        context.changeLeagueSelectStatus(league.leagueId)
                    },
                )
                // The same last-row rule applies here, using the size currently in leaguesState.
                if (leagueIndex != leaguesState.value.size - 1) {
                    Divider()
                }
            }
        }
    }
}
