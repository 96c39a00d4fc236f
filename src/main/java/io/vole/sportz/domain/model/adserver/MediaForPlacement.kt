/*
 * Holds a nullable BrandLogo and a nullable ShortzMedia, set independently.
 */
package io.vole.sportz.domain.model.adserver

data class MediaForPlacement(
     val brandLogo: BrandLogo?,
    val shortzMedia: ShortzMedia?
)
