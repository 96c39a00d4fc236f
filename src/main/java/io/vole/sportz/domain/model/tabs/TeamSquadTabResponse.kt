/*
 * Wraps an optional list of squad items, and callers must handle null.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.teamsquad.SquadItems

data class TeamSquadTabResponse(
    val items: List<SquadItems>?,
)
