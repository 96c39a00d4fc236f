/*
 * Same five nullable fields as BannerImage, declared in the same order.
 */
package io.vole.sportz.domain.model.adserver

data class BrandLogoImage(
    val height: Int?,
    val name: String?,
    val type: String?,
    val url: String?,
    val width: Int?
)
