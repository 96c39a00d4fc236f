/*
 * Same fields as News, except that url may be null and time is a Time rather than a Long.
 */
package io.vole.sportz.domain.model

data class NewsDetail(
    val id: String,
    val source: String?,
    val url: String?,
    val title: String?,
    val image: String?,
    val team: String?,
    val category: String?,
    val time: Time
)
