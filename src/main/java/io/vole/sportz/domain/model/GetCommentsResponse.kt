/*
 * One page of comments; both fields are nullable with no defaults, so callers pass both.
 */
package io.vole.sportz.domain.model

data class GetCommentsResponse(
    val items: List<Comment>?,
    val nextPageRef: String?
)
