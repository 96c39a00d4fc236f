/*
 * Pairs nullable hexCode and type strings, without checking the hex format.
 */
package io.vole.sportz.domain.model.adserver

data class FrameColor(
    val hexCode: String?,
    val type: String?
)
