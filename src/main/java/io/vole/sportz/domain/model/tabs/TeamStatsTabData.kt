/*
 * Bundles four nullable lists of TeamDetailsStats, grouped as defence, match, attack and penalty;
 * any group may be null.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.TeamDetailsStats

data class TeamStatsTabData(
    val defenceStats: ArrayList<TeamDetailsStats>?,
    val matchStats: ArrayList<TeamDetailsStats>?,
    val attackStats: ArrayList<TeamDetailsStats>?,
    val penaltyStats: ArrayList<TeamDetailsStats>?
)
