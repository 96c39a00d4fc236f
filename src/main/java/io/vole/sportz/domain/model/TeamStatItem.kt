/*
 * A flat record of one team statistic, held entirely as text.
 */
package io.vole.sportz.domain.model

/**
 * All four fields are non-null Strings, so numeric values must be parsed by the caller.
 */
data class TeamStatItem(
    val fh: String,
    val sh: String,
    val type: String,
    val value: String
)
