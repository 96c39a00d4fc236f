/*
 * Groups squad players under one display name and player type; the player list itself may be null.
 */
package io.vole.sportz.domain.model.teamsquad

import io.vole.sportz.domain.enums.PlayerType

data class SquadItem(
    val displayName: String?,
    val type: PlayerType?,
    val players: List<SquadPlayers>?
)
