package io.vole.sportz.domain.model

import java.util.ArrayList

// Represent a collection of stats to show
data class PlayerStatsGroup(
    val displayName: String?,
    val statGroup: String?,
    // Stats for this group
    val items: ArrayList<PlayerStatsItem>?
)
