/*
 * Holds a nullable BannerImage and BrandLogoImage; either may be null.
 */
package io.vole.sportz.domain.model.adserver

data class MediaForSection(
    val bannerImage: BannerImage?,
    val brandLogoImage: BrandLogoImage?
)
