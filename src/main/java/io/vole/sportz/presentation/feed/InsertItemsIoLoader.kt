/*
 * Runs the insert's feed-item fetch on the IO dispatcher and suspends until it finishes.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedInsert

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InsertItemsIoLoader(
    private val model: FeedViewModel,
    private val insert: FeedInsert
) {
    /**
     * Typed Any?, so callers must cast the item list back themselves.
     */
    suspend fun load(): Any? {
        return withContext(Dispatchers.IO) {
            InsertItemsIoFetch(model, insert).load()
        }
    }
}
