/*
 * Holds one statistic entry, with nullable labels, an integer value and display text.
 */
package io.vole.sportz.domain.model.playerMatchStat

data class PlayerMatchStatItem(
    val type: String?,
    val displayName: String?,
    val stat: String?,
    val value: Int?,
    val displayValue: String?
)
