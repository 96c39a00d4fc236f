/*
 * Builds the group tab callback, which sends a tapped group index to the view model with the stage
 * index from the given state.
 */
package io.vole.sportz.presentation.components.tabs

import io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel
import io.vole.sportz.presentation.model.LeagueFixtureUiState

/**
 * For example, with selectedStageIndex 2, tapping group 3 calls updateSelectedIndices(2, 3).
 */
internal fun SelectedGroupIndexChanged( 
    viewModel: LeagueDetailViewModel,
    state: LeagueFixtureUiState.Success
) = { index: Int ->
    viewModel.updateSelectedIndices(state.selectedStageIndex, index)
}
