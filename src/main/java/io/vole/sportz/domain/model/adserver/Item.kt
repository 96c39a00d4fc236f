/*
 * Groups link, keys, section media, trackers and texts; every field nullable.
 */
package io.vole.sportz.domain.model.adserver

data class Item(
    val ctaLink: String?,
    val iKey: String?,
    val id: String?,
    val medias: MediaForSection?,
    val trackers: Trackers?,
    val texts: ButtonText?
)
