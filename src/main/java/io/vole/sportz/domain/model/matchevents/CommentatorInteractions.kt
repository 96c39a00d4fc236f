/*
 * Pairs two nullable counts, so readers must handle null separately from zero.
 */
package io.vole.sportz.domain.model.matchevents

data class CommentatorInteractions(
    val click: Int?,
    val like: Int?
)
