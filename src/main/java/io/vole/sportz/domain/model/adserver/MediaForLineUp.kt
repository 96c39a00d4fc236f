/*
 * Pairs a nullable BannerImage with a nullable FrameColor; either may be missing.
 */
package io.vole.sportz.domain.model.adserver

data class MediaForLineUp(
    val bannerImage: BannerImage?,
    val frameColor: FrameColor?
)
