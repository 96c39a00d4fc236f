package io.vole.sportz.presentation.model

/**
 * Screen state for a player's match stats. Both fields default to empty, so a blank state needs no
 * arguments.
 */
data class PlayerMatchStatsUiState(
	val playerSummary: PlayerSummaryUi? = null,
	val statCategories: List<StatCategoryUi> = emptyList()
)
