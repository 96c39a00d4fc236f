package io.vole.sportz.presentation.teamdetail

/**
 * Callable so it can be passed directly as the season-picker callback.
 */
internal class SelectSeasonAction(private val viewModel: TeamDetailViewModel) :
    (season: String) -> Unit {
    override operator fun invoke(season: String) {
        viewModel.selectedSeason.value = season
    }
}
