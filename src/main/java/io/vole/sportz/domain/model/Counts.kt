/*
 * Wraps one non-null integer field named like.
 */
package io.vole.sportz.domain.model

data class Counts(
    val like: Int
)
