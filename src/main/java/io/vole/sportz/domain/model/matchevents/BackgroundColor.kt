/*
 * Holds primary and secondary colour strings, both non-nullable and required.
 */
package io.vole.sportz.domain.model.matchevents

data class BackgroundColor(
    val primary: String,
    val secondary: String
)
