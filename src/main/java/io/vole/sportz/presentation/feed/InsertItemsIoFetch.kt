/*
 * Returns the items of the feed item with the insert's id, or null when the lookup yields nothing.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedInsert

internal class InsertItemsIoFetch(
    private val model: FeedViewModel,
    private val insert: FeedInsert
) {
    suspend fun load() =
        model.feedUseCase.getFeedItemById(insert.id)?.items
}
