/*
 * Refers to a player by id, and team id and name may be null.
 */
package io.vole.sportz.domain.model.matchevents

data class EventPlayer(
    val id: String,
    val teamId: String?,
    val name: String?
)
