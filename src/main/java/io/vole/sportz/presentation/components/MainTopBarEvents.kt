/*
 * Declares two click callbacks, notifications and profile, for an implementer.
 */
package io.vole.sportz.presentation.components

interface MainTopBarEvents {
    fun onClickNotifications()
    fun onClickProfile()
}
