/*
 * Wraps a list of commentator updates in one holder.
 */
package io.vole.sportz.domain.model

data class UserCommentators(
    val commentators: List<UserCommentatorUpdate>
)
