/*
 * Looks up the insert's feed item by id and returns its items, or null when the lookup returns
 * null.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedInsert

suspend fun getVideoItems(
    viewModel: FeedViewModel,
    insert: FeedInsert,
) = viewModel.feedUseCase.getFeedItemById(insert.id)?.items
