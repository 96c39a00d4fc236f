/*
 * Immutable ad record whose six fields are all nullable, so each read needs a null check.
 */
package io.vole.sportz.domain.model.adserver

data class AdItem(
    val ctaLink: String?,
    val iKey: String?,
    val id: String?,
    val medias: MediaForPlacement?,
    val texts: Texts?,
    val trackers: Trackers?
)
