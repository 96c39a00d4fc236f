/*
 * Holds a list of Comment entries together with the id of their room.
 */
package io.vole.sportz.domain.model

data class CommentHistory(
    val history: ArrayList<Comment>,
    val roomId: String
)
