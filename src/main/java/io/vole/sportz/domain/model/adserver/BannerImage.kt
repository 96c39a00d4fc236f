/*
 * Image data with nullable height, width, name, type and URL.
 */
package io.vole.sportz.domain.model.adserver

data class BannerImage(
    val height: Int?,
    val name: String?,
    val type: String?,
    val url: String?,
    val width: Int?
)
