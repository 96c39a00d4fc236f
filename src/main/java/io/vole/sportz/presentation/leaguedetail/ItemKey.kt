/*
 * Turns a key function of index and item into a lookup by index alone, reading items at that
 * index.
 */
package io.vole.sportz.presentation.leaguedetail

private class ItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
