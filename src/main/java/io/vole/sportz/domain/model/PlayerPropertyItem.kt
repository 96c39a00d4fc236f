package io.vole.sportz.domain.model

// Represent a single field of the player's details in the overview
data class PlayerPropertyItem(
    val type: String?,
    val displayName: String?,
    val value: String?
)
