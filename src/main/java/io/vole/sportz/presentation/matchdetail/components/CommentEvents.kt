/*
 * Declares one callback that receives the id of a clicked user.
 */
package io.vole.sportz.presentation.matchdetail.components

interface CommentEvents {
    fun onClickUser(userId: String)
}
