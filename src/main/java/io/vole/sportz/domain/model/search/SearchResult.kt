package io.vole.sportz.domain.model.search

/**
 * Top-level search response that nests SearchCategory groups, each holding its own items; every
 * field may be null.
 */
data class SearchResult(
    val displayName: String?,
    val searchType: String?,
    val items: List<SearchCategory>?
)
