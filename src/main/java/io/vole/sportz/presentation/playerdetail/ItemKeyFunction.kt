/*
 * Adapts an (index, item) key function into one taking only an index, looking the item up in
 * items.
 */
package io.vole.sportz.presentation.playerdetail

internal class ItemKeyFunction(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    @Override
    override fun invoke(index: Int): Any? {
        return key.invoke(
            Integer.valueOf(index),
            items.get(index)
        )
    }
}
