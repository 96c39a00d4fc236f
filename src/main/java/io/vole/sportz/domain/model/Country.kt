/*
 * Holds an id and a name; either may be null.
 */
package io.vole.sportz.domain.model

data class Country(
    val id: String?,
    val name: String?
)
