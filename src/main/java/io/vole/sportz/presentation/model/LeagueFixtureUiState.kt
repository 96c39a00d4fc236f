/*
 * Models the league fixtures screen as loading, failed or loaded with stages.
 */
package io.vole.sportz.presentation.model

sealed class LeagueFixtureUiState {
    /**
     * Indexes pick the shown stage and group, defaulting to zero.
     */
    data class Success(
        val stages: List<StageUiModel>,
        val selectedStageIndex: Int = 0,
        val selectedGroupIndex: Int = 0
    ) : LeagueFixtureUiState()

    object Error : LeagueFixtureUiState()
    object Loading : LeagueFixtureUiState()
}
