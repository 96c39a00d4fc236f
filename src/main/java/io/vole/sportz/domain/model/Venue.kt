/*
 * Holds a venue's id, neutral string, and long and short names.
 */
package io.vole.sportz.domain.model

data class Venue(
    val id: String,
    val neutral: String,
    val longName: String,
    val shortName: String,
)
