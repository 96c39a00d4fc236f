/*
 * Holds one announcement banner, with its title, image, link, LinkType and LinkTargetType, and an
 * id, all nullable.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.LinkTargetType
import io.vole.sportz.domain.enums.LinkType

data class AnnouncementBanner(
    val title: String?,
    val bannerImage: String?,
    val bannerLink: String?,
    val linkType: LinkType?,
    val linkTarget: LinkTargetType?,
    val _id: String?
)
