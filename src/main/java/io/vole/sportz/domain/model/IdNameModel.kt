/*
 * A generic id and name pair; either may be missing.
 */
package io.vole.sportz.domain.model

data class IdNameModel(
    val id: String?,
    val name: String?
)
