package io.vole.sportz.domain.model

import java.util.ArrayList

// Represent the items for a competition
data class PlayerSeasonItems(
    val displayName: String?,
    val type: String?,
    // Items to show for this collection
    val items: ArrayList<PlayerSeasonTabItems>?
)
