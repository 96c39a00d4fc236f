/*
 * Loads items for the insert's id on the calling coroutine's own context, yielding null when the
 * lookup does.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedInsert

internal class PredictionItemsLoader(
    private val model: FeedViewModel,
    private val insert: FeedInsert
) {
    suspend fun load() =
        model.feedUseCase.getFeedItemById(insert.id)?.items
}
