/*
 * Pairs a nullable player and team with a number and its display text.
 */
package io.vole.sportz.domain.model

data class TopPerformer(
    val player: Player3?,
    val team: TeamSummary?,
    val value: Double?,
    val displayValue: String?
)
