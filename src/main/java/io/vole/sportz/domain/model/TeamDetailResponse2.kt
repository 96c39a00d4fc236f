/*
 * Groups one team's lineup data: player and substitute lists, officials, kit, formation string and
 * contestant, each of which may be null.
 */
package io.vole.sportz.domain.model

data class TeamDetailResponse2(
    val type: LineupType?,
    val displayName: String?,
    val teamDetail: TeamDetail?,
    val teamOfficials: List<TeamOfficial>?,
    val players: List<Player>?,
    val substitutes: List<Player>?,
    val kit: Kit?,
    val formationUsed: String?,
    val contestant: Contestant?,
)
