/*
 * Holds two non-null integer scores, compared by value as a data class.
 */
package io.vole.sportz.domain.model.matchevents

data class FullTime(
    val homeTeamScore: Int,
    val secondTeamScore: Int
)
