/*
 * Builds the stage tab callback, which sends a tapped stage index to the view model with the group
 * index from the given state.
 */
package io.vole.sportz.presentation.components.tabs

import io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel
import io.vole.sportz.presentation.model.LeagueFixtureUiState

/**
 * For example, with selectedGroupIndex 1, tapping stage 0 calls updateSelectedIndices(0, 1).
 */
internal fun SelectedStageIndexChanged(
    // State holder olarak viewModel'i alıyoruz
    viewModel: LeagueDetailViewModel,
    state: LeagueFixtureUiState.Success
) = { index: Int ->
    viewModel.updateSelectedIndices(index, state.selectedGroupIndex)
}
