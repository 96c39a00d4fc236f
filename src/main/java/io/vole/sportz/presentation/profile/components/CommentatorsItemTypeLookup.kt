/*
 * Returns a lazy-list content-type lookup that yields null for every index.
 */
package io.vole.sportz.presentation.profile.components

fun CommentatorsItemTypeLookup(items: List<Any?>) = { index: Int ->
    when (items[index]) {
        else -> null
    }
}
