package io.vole.sportz.domain.model

import java.util.ArrayList

// Represent a single season and items to display
data class PlayerSeasonTabItems(
    // Id of the competition
    val leagueId: String?,
    // What the data represents
    val type: String?,
    val displayName: String?,
    // The items to show
    val items: ArrayList<PlayerStatsGroup>?
)
