/*
 * Holds a non-null id plus nullable colour1, colour2 and type strings; equality compares all four.
 */
package io.vole.sportz.domain.model

data class Kit(
    val id: String,
    val colour1: String?,
    val colour2: String?,
    val type: String?
)
