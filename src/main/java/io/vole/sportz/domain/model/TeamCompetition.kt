/*
 * Describes a competition by id, name and a Ranking list, any of which may be null.
 */
package io.vole.sportz.domain.model

data class TeamCompetition (
    val id: String?,
    val name: String?,
    val group: ArrayList<Ranking>?
        )
