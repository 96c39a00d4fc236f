/*
 * Turns a key function that takes an index and its items entry into a lookup by index alone,
 * keeping the caller's key.
 */
package io.vole.sportz.presentation.video.components

import androidx.compose.runtime.MutableState
import io.vole.sportz.domain.model.vod.VodMoment

internal class ItemsIndexedKey(
    private val key: ((index: Int, item: Pair<Int, MutableState<VodMoment>>) -> Any),
    private val items: List<Pair<Int, MutableState<VodMoment>>>,
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any =
        key(index, items[index])
}
