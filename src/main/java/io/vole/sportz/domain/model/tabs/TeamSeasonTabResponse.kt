/*
 * Wraps an optional list of team season entries, and that list may be null.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.TeamDetailSeasonTab

data class TeamSeasonTabResponse(
    val items: List<TeamDetailSeasonTab>?,
)
