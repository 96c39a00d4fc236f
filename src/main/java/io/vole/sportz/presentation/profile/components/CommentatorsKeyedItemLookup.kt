/*
 * Adapts a key function of index and item into one taking only the index.
 */
package io.vole.sportz.presentation.profile.components

fun CommentatorsKeyedItemLookup(key: ((index: Int, item: Any?) -> Any), items: List<Any?>) = { index: Int ->
    key(index, items[index])
}
