/*
 * Holds one named statistic whose value is kept as a string; type may be null.
 */
package io.vole.sportz.domain.model

data class StatisticItem(
    val type: String?,
    val name: String,
    val value: String
)
