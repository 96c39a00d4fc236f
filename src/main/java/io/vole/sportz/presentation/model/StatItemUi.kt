package io.vole.sportz.presentation.model

/**
 * One stat row: its name and the value shown for it.
 */
data class StatItemUi(
    val displayName: String,
    val displayValue: String
)
