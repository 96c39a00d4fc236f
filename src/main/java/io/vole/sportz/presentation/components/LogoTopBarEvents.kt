/*
 * Declares callbacks for a top bar's back and next taps.
 */
package io.vole.sportz.presentation.components

interface LogoTopBarEvents {
    fun onClickBack()
    fun onClickNext()
}
