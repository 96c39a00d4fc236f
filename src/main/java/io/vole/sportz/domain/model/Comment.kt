package io.vole.sportz.domain.model

/**
 * One comment on an interactable. Every field may be missing from the reply.
 */
data class Comment(
    val id: String?,
    val iKey: String?,
    val comment: String?,
    val actionTime: Int?,
    val user: User?,
    val isLiked: Boolean?,
    val counts: Counts?
)
