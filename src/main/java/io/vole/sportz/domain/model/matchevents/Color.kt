/*
 * Pairs optional primary and secondary DarkLightColor values, either of which may be null.
 */
package io.vole.sportz.domain.model.matchevents

data class Color(
    val primary: DarkLightColor?,
    val secondary: DarkLightColor?
)
