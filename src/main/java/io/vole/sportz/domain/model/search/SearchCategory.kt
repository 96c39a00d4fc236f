/*
 * Groups search items under a name and type; items is typed Any, so callers must check or cast
 * each entry.
 */
package io.vole.sportz.domain.model.search

data class SearchCategory(
    val displayName: String?,
    val searchType: String?,
    val items: List<Any>?
)
