/*
 * One page of bookmarked items; nextPageRef defaults to null when omitted.
 */
package io.vole.sportz.domain.model

data class GetBookmarkedIdsResponse(
    val items: List<Item>,
    val nextPageRef: String? = null
)
