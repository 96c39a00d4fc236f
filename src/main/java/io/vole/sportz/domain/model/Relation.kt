/*
 * Holds an id and a relType; both are nullable, so callers must handle missing values.
 */
package io.vole.sportz.domain.model

data class Relation(
    val id: String?,
    val relType: String?,
)
