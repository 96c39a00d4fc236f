/*
 * Immutable value pairing two Int fields, created and updated, compared by data-class equality.
 */
package io.vole.sportz.domain.model

data class TimeX(
    val created: Int,
    val updated: Int
)
