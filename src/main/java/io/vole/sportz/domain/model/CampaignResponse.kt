/*
 * Holds an announcement reply and the campaign details it carries; type tells whether the campaign
 * or the banner part applies.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.LinkTargetType
import io.vole.sportz.domain.enums.LinkType

/**
 * An announcement: type "Campaign" fills campaign, type "Banner" fills banner.
 */
data class CampaignResponse(
    val status: Boolean,
    val type: String?,
    val iKey: String?,
    val campaign: CampaignInfo,
    val banner: AnnouncementBanner
)

/**
 * linkTarget names the in-app screen to open and campaignLink the destination; any field may be
 * missing.
 */
data class CampaignInfo(
    val title: String?,
    val description: String?,
    val campaignLink: String?,
    val buttonText: String?,
    val linkType: LinkType?,
    val linkTarget: LinkTargetType?
)
