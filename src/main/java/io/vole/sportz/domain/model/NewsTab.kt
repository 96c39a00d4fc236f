/*
 * Holds one news item's id fields, category, source, team, interests, images, TimeX timestamp,
 * title and link URL.
 */
package io.vole.sportz.domain.model

data class NewsTab(
    val _id: String,
    val category: String,
    val id: String,
    val image: String,
    val interests: List<String>,
    val logo: String,
    val source: String,
    val team: String,
    val time: TimeX,
    val title: String,
    val url: String
)
