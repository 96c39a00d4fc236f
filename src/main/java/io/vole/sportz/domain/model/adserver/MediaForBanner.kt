/*
 * Wraps one nullable BannerImage, the same image type the line-up and section media use.
 */
package io.vole.sportz.domain.model.adserver

data class MediaForBanner(
    val bannerImage: BannerImage?
)
