/*
 * Declares the single feed action, which deletes a given feed item.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.FeedItem

sealed class FeedEvent {
    data class DeleteFeedItem(val feedItem: FeedItem): FeedEvent()
}
