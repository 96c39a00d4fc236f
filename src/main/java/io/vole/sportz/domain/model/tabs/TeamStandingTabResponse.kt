/*
 * Wraps an optional list of team standing rows, and callers must handle null.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.TeamDetailStandingTabData

data class TeamStandingTabResponse(
    val items: List<TeamDetailStandingTabData>?,
)
