/*
 * Holds the feed's items, starting as an empty list.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedItem

data class FeedState(
    val feed: List<FeedItem> = emptyList()
)
