/*
 * Like TournamentCalendar, but with camelCase fields and the start and end dates held as strings.
 */
package io.vole.sportz.domain.model

data class TournamentCalendar2(
    val id: String,
    val name: String,
    val startDate: String,
    val endDate: String
)
