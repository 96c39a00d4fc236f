/*
 * Declares the back and next callbacks that LogoTopBar invokes on its listener.
 */
package io.vole.sportz.presentation.components

interface SimpleTopBarEvents {
    fun onClickBack()
    fun onClickNext()
}
