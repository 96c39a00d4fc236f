/*
 * Adapts a key function taking index and league into one taking only an index, by looking the
 * league up in items.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import io.vole.sportz.domain.model.BaseLeague

class LeagueItemKeyOne(
    private val key: (index: Int, item: BaseLeague) -> Any,
    private val items: List<BaseLeague>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
