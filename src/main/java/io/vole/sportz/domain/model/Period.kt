/*
 * Describes a period whose start and end may be null, with length as minutes and seconds.
 */
package io.vole.sportz.domain.model

data class Period(
    val id: String,
    val start: String?,
    val end: String?,
    val lengthMin: Int,
    val lengthSec: Int
)
