/*
 * Fetches VOD items from the insert's endpoint URL. The endpoint must be non-null, or `!!` throws.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedInsert

suspend fun getVodFeedItemsByEndpoint(
    viewModel: FeedViewModel,
    insert: FeedInsert,
) = viewModel.vodUseCase.getVodItemByUrl(insert.endpoint!!)?.items
