/*
 * Resolves the insert id to a feed item and returns its items, or null when there is no item.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedInsert

internal class VideoThumbnailItemsLoader(
    private val model: FeedViewModel,
    private val insert: FeedInsert
) {
    suspend fun load() =
        model.feedUseCase.getFeedItemById(insert.id)?.items
}
