package io.vole.sportz.presentation.components.tabs

/**
 * Handlers for the comment tab; onClickUser passes the clicked user's id, the like handlers the
 * comment's iKey and onDelete its id.
 */
interface CommentTabEvents {
    fun onClickUser(userId: String)
    fun onClickLike(iKey: String)
    fun onClickDislike(iKey: String)
    fun onDelete(commentId: String)
}
