/*
 * Nests SquadItem groups under a display name and squad tab type, giving two levels of grouping
 * above the players.
 */
package io.vole.sportz.domain.model.teamsquad

import io.vole.sportz.domain.enums.TeamDetailSquadTabType

data class SquadItems(
    val displayName: String?,
    val type: TeamDetailSquadTabType?,
    val items: List<SquadItem>?
)
