/*
 * Holds three required, immutable strings: id, formatId and name.
 */
package io.vole.sportz.domain.model

data class SeriesModel(
    val id: String,
    val formatId: String,
    val name: String
)
