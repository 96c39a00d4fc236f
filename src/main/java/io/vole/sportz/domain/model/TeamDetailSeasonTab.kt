/*
 * Describes one season tab by display name, content type and competition id; items is typed Any?,
 * so its shape is not fixed here.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.TeamSeasonContentType

data class TeamDetailSeasonTab(
    val displayName: String?,
    val type: TeamSeasonContentType?,
    val competitionId: String?,
    val items: Any?,
)
