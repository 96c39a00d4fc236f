/*
 * Describes one media item by kind, size, preview frame and sources, and any of these may be null.
 */
package io.vole.sportz.domain.model.adserver

data class ShortzMedia(
    val firstFrame: String?,
    val height: Int?,
    val sourceInfo: SourceInfo?,
    val type: String?,
    val width: Int?
)
