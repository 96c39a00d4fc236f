/*
 * Fetches one feed item through the view model's feed use case, keyed by the insert's id.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedInsert

suspend fun getFeedItem(
    viewModel: FeedViewModel,
    insert: FeedInsert,
) = viewModel.feedUseCase.getFeedItemById(insert.id)
