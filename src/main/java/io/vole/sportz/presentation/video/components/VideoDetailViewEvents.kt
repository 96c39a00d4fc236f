/*
 * Declares two no-argument callbacks, one for a like click and one for an export click.
 */
package io.vole.sportz.presentation.video.components

interface VideoDetailViewEvents {
    fun onClickLike()
    fun onClickExport()
}
