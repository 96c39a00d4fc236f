package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.PlayerOverviewType

// Represent a collection of items to display for a player's details in the overview
data class PlayerOverviewItems(
    val type: PlayerOverviewType?,
    val displayName: String?,
    // Content depends on the type
    val items: Any?
)
