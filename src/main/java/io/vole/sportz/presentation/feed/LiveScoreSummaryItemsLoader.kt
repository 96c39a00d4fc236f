/*
 * Returns the items of the feed item matching the insert's id, or null when the lookup returns
 * null.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedInsert

internal class LiveScoreSummaryItemsLoader(
    private val model: FeedViewModel,
    private val insert: FeedInsert
) {
    suspend fun load() =
        model.feedUseCase.getFeedItemById(insert.id)?.items
}
