/*
 * A plain feed entry whose title and content are both non-null strings.
 */
package io.vole.sportz.domain.model

data class FeedItem(
    val title: String,
    val content: String
)
