/*
 * Holds comment, like and view totals as non-null Int values.
 */
package io.vole.sportz.domain.model.vodinsert

data class Counts(
    val comment: Int,
    val like: Int,
    val view: Int
)
