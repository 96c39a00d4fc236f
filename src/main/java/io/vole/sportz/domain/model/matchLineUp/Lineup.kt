/*
 * Groups team detail entries under a lineup tab status and a display name, any of which may be
 * null.
 */
package io.vole.sportz.domain.model.matchLineUp

import io.vole.sportz.domain.enums.LineUpTabStatus
import io.vole.sportz.domain.model.TeamDetailResponse2

data class Lineup(
    val status: LineUpTabStatus?,
    val displayName: String?,
    val items: List<TeamDetailResponse2>?

)
