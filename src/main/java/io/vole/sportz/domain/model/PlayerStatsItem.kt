package io.vole.sportz.domain.model

// Represent a single stat
data class PlayerStatsItem(
    val stat: String?,
    val value: Double?,
    val displayValue: String?,
    val displayName: String?
)
