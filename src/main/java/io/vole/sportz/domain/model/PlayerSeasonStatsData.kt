package io.vole.sportz.domain.model

import java.util.ArrayList

// Represent various seasons and their stats for a player
data class PlayerSeasonStatsData(
    val type: String?,
    // The items to show for each tab
    val items: ArrayList<PlayerSeasonItems>?
)
