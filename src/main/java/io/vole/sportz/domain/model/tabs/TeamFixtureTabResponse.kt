/*
 * Wraps an optional list of team fixture entries as one tab's response.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.TeamDetailFixtureTab2

data class TeamFixtureTabResponse(
    val items: List<TeamDetailFixtureTab2>?,
)
