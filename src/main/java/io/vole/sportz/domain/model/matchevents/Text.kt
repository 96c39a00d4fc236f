/*
 * Pairs a primary and a secondary string, both non-null.
 */
package io.vole.sportz.domain.model.matchevents

data class Text(
    val primary: String,
    val secondary: String
)
