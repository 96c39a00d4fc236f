/*
 * Callbacks that take comment text to send and a clicked user's id.
 */
package io.vole.sportz.presentation.matchdetail.components

interface CommentsViewEvents {
    fun onSendComment(comment: String)

    fun onClickUser(userId: String)
}
