/*
 * Converts a match-stats response into screen state. The first entry typed "playerSummaryTab"
 * becomes the player header, and every other non-null entry becomes a stat category in response
 * order. Missing names become empty strings, and a stat with neither a display value nor a raw
 * value shows "0".
 */
@file:JvmName("PlayerMatchStatsUiStateKt")

package io.vole.sportz.presentation.model

import io.vole.sportz.domain.model.playerMatchStat.PlayerMatchStatsResponse

fun PlayerMatchStatsResponse.toUiState(): PlayerMatchStatsUiState {
	// Order: filter out playerSummary items → keep API order for rest
	val categories = items?.filterNotNull()?.filter{it.type != "playerSummaryTab"}?.map { item ->
		StatCategoryUi(
			categoryName = item.displayName ?: "",
			stats = item.items?.map { si ->
				StatItemUi(
					displayName = si.displayName ?: "",
					displayValue = si.displayValue ?: si.value?.toString() ?: "0"
				)
			} ?: emptyList()
		)
	} ?: emptyList()

	// Pick out the playerSummaryTab entry as the summary
	val summary = items?.firstOrNull{it?.type == "playerSummaryTab"}?.item?.let { ps ->
		PlayerSummaryUi(
			id = ps.optaId ?: "",
			name = ps.name ?: "",
			teamName = ps.teamName ?: "",
			teamLogo = ps.teamLogo ?: ""
		)
	}

	return PlayerMatchStatsUiState(
		playerSummary = summary,
		statCategories = categories
	)
}
