/*
 * id and relationStatus have no defaults; the other three fields default to null.
 */
package io.vole.sportz.domain.enums

data class CommentatorRelation(
    val id: String?,
    val username: String? = null,
    val displayName: String? = null,
    val photoUrl: String? = null,
    val relationStatus: RelationStatus?
)
