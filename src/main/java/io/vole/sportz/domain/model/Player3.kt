/*
 * A player summary in which only id is required and the team is an optional TeamSummary.
 */
package io.vole.sportz.domain.model

data class Player3(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val matchName: String?,
    val position: String?,
    val nationality: String?,
    val team: TeamSummary?

)
