/*
 * Reads the pager's current page on each call, so callers always get the live value.
 */
package io.vole.sportz.presentation.momentplayer

import androidx.compose.foundation.pager.PagerState

class CurrentPageFunction(
    private val pagerState: PagerState
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
