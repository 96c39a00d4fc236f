/*
 * One news entry: id, url and the Long time are required, and the other fields may be null.
 */
package io.vole.sportz.domain.model

data class News(
    val id: String,
    val source: String?,
    val url: String,
    val title: String?,
    val image: String?,
    val team: String?,
    val category: String?,
    val time: Long
)
