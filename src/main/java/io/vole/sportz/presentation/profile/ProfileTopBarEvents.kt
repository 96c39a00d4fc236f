/*
 * Click callbacks for the top bar's back, edit-id and edit-photo actions.
 */
package io.vole.sportz.presentation.profile

interface ProfileTopBarEvents {
    fun onClickBack()
    fun onClickEditId()
    fun onClickEditPhoto()
}
