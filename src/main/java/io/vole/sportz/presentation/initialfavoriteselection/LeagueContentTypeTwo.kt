/*
 * Returns null as the content type for every index, after reading items at that index, so an
 * out-of-range index throws.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import io.vole.sportz.domain.model.BaseLeague

class LeagueContentTypeTwo(private val items: List<BaseLeague>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        val item: BaseLeague = items[p1]
        return null
    }
}
