/*
 * Wraps a non-null TeamDetailSquad in a single squad field.
 */
package io.vole.sportz.domain.model

data class TeamDetailSquadTab (
    val squad: TeamDetailSquad
        )
