/*
 * Holds one favorite record with two string ids; user, target and actionTime may be null.
 */
package io.vole.sportz.domain.model

data class FavoriteResponse(
    val _id: String,
    val id: String,
    val user: User?,
    val target: FavoriteTarget?,
    val actionTime: Long?
)
