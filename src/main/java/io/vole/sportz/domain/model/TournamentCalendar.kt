/*
 * Names a tournament by opta_id, with its start and end held as Long values.
 */
package io.vole.sportz.domain.model

data class TournamentCalendar(
    val opta_id: String,
    val name: String,
    val start_date: Long,
    val end_date: Long
)
