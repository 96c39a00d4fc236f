/*
 * Holds one color string per theme, and equality compares both of them.
 */
package io.vole.sportz.domain.model.matchevents

data class DarkLightColor(
    val dark: String,
    val light: String
)
