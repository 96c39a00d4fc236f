/*
 * Describes a team official keyed by a non-null id, with full, short and known name variants and a
 * type string.
 */
package io.vole.sportz.domain.model

data class TeamOfficial(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val shortFirstName: String?,
    val shortLastName: String?,
    val knownName: String?,
    val type: String?,
)
