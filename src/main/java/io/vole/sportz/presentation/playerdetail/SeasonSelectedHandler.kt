/*
 * Records the chosen season id in the view model's selectedSeason state, replacing the previous
 * value.
 */
package io.vole.sportz.presentation.playerdetail

internal class SeasonSelectedHandler(
    private val viewModel: PlayerDetailViewModel
) : Function1<String, Unit> {
    @Override
    override fun invoke(seasonId: String) {
        viewModel.selectedSeason.value = seasonId
    }
}
