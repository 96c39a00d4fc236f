package io.vole.sportz.presentation.components.tabs

/**
 * Handlers for the comment tab; onClickUser passes the clicked user's id.
 */
interface CommentTabEvents {
    fun onClickUser(userId: String)
}
