/*
 * Headline results with five nullable paging numbers and a non-null results list.
 */
package io.vole.sportz.domain.model

data class Headline(
    val total: Int?,
    val totalPages: Int?,
    val currentPage: Int?,
    val nextPage: Int?,
    val previousPage: Int?,
    val results: List<HeadlineResponse>
)
