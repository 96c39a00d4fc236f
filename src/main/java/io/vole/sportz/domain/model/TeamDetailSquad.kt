/*
 * Groups SquadPlayer lists under six roles; each list is nullable, so readers must handle both
 * null and empty lists.
 */
package io.vole.sportz.domain.model

data class TeamDetailSquad(
    val defender: ArrayList<SquadPlayer>?,
    val midfielder: ArrayList<SquadPlayer>?,
    val goalkeeper: ArrayList<SquadPlayer>?,
    val attacker: ArrayList<SquadPlayer>?,
    val unknown: ArrayList<SquadPlayer>?,
    val coach: ArrayList<SquadPlayer>?
        )
