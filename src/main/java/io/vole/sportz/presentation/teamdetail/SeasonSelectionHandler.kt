/*
 * Writes each chosen season straight into the view model's selectedSeason state.
 */
package io.vole.sportz.presentation.teamdetail

internal class SeasonSelectionHandler(private val viewModel: TeamDetailViewModel) :
    (String) -> Unit {
    override operator fun invoke(season: String) {
        viewModel.selectedSeason.value = season
    }
}
