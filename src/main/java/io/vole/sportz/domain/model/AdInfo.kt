/*
 * Holds one ad's link, logo and banner URLs, header, description and its background colour, and
 * lists of impression and click URLs, all nullable.
 */
package io.vole.sportz.domain.model

data class AdInfo(
    val ctaLink: String?,
    val logoUrl: String?,
    val bannerUrl: String?,
    var header: String?,
    var description: String?,
    var descriptionBgColor: String?,
    var impressionUrl: List<String>?,
    var clickUrl: List<String>?,
)
