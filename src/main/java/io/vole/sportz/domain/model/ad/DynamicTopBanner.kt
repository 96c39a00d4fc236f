/*
 * Holds a dynamic banner's content; only the identifier is required, while the image, link, link
 * target, link type and title may each be null.
 */
package io.vole.sportz.domain.model.ad

import io.vole.sportz.domain.enums.LinkTargetType
import io.vole.sportz.domain.enums.LinkType

data class DynamicTopBanner(
    val _id: String,
    val bannerImage: String?,
    val bannerLink: String?,
    val linkTarget: LinkTargetType?,
    val linkType: LinkType?,
    val title: String?,
)
