/*
 * Wraps a nullable list of team stats tab entries as a single response value.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.TeamStatsTabData

data class TeamStatsTabResponse(
    val items: List<TeamStatsTabData>?
)
