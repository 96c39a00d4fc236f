/*
 * Same nullable fields as BannerImage, but url comes before type, so positional arguments and
 * destructuring order differ.
 */
package io.vole.sportz.domain.model.adserver

data class BrandLogo(
    val height: Int?,
    val name: String?,
    val url: String?,
    val type: String?,
    val width: Int?
)
