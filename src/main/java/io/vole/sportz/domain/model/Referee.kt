/*
 * Describes a referee where only id is required and every name field may be null.
 */
package io.vole.sportz.domain.model

data class Referee(
    val id: String,
    val type: String?,
    val firstName: String?,
    val lastName: String?,
    val shortFirstName: String?,
    val shortLastName: String?,
    val displayName: String?,
)
