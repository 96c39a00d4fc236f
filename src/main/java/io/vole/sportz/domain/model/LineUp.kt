/*
 * Groups one contestant's formation, players, officials, team stats and kit.
 */
package io.vole.sportz.domain.model

data class LineUp(
   val contestantId: String,
   val formationUsed: String,
   val player: List<Player>,
   val teamOfficial: TeamOfficial,
   val stat: List<TeamStatItem>,
   val kit: Kit
)
