/*
 * Pairs a lineup status with optional home and away team details and an optional ad item.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.enums.LineUpTabStatus
import io.vole.sportz.domain.model.TeamDetailResponse2
import io.vole.sportz.domain.model.adserver.LineUpItem

data class LineUpTabData(
    val status: LineUpTabStatus,
    val homeTeam: TeamDetailResponse2?,
    val awayTeam: TeamDetailResponse2?,
    var adItem: LineUpItem? = null,
)
