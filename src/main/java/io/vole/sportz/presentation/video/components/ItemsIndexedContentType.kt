/*
 * Gives every lazy-list index the same null content type, after first reading items at that index,
 * which throws when the index is out of range.
 */
package io.vole.sportz.presentation.video.components

import androidx.compose.runtime.MutableState
import io.vole.sportz.domain.model.vod.VodMoment

internal class ItemsIndexedContentType(
    private val items: List<Pair<Int, MutableState<VodMoment>>>,
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? =
        items[index].let { null }
}
