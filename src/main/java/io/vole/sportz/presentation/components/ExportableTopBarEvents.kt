/*
 * Callbacks a top bar raises for its back and export actions.
 */
package io.vole.sportz.presentation.components

interface ExportableTopBarEvents {
    fun onClickBack()
    fun onClickExport()
}
