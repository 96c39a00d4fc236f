/*
 * Has the same fields as Item but uses MediaForLineUp and has no texts.
 */
package io.vole.sportz.domain.model.adserver

data class LineUpItem(
     val ctaLink: String?,
    val iKey: String?,
    val id: String?,
    val medias: MediaForLineUp?,
    val trackers: Trackers?
)
