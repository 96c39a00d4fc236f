/*
 * Banner ad record like AdItem but holding MediaForBanner and no texts; every field is nullable.
 */
package io.vole.sportz.domain.model.adserver

data class BannerItem(
    val ctaLink: String?,
    val iKey: String?,
    val id: String?,
    val medias: MediaForBanner?,
    val trackers: Trackers?
)
