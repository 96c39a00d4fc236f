/*
 * Returns the feed item's items for the insert id, or null when the lookup returns none.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedInsert

internal class VodMomentItemsLoader(
    private val model: FeedViewModel,
    private val insert: FeedInsert
) {
    suspend fun load() =
        model.feedUseCase.getFeedItemById(insert.id)?.items
}
