/*
 * Turns each ad-server AdItem into a VodMoment of MediaType.ad. Each one carries the ad's
 * description, HLS and MP4 stream URLs and first frame, plus a clickable AdInfo built from the
 * brand texts, logo, call-to-action link and tracker URLs. The mapper holds no state, so one
 * instance can map any number of lists.
 */
package io.vole.sportz.data.mapper

import io.vole.sportz.common.ListMapper
import io.vole.sportz.domain.model.AdInfo
import io.vole.sportz.domain.model.adserver.AdItem
import io.vole.sportz.domain.model.vod.EmbedCode
import io.vole.sportz.domain.model.vod.MediaType
import io.vole.sportz.domain.model.vod.SourceInfoObject
import io.vole.sportz.domain.model.vod.VodMoment

import javax.inject.Inject

class AdShortzMapperImpl @Inject constructor(
) :
    ListMapper<AdItem, VodMoment> {
    /**
     * Output keeps the input's order and size, and an empty list gives an empty list. A missing
     * nested field becomes null rather than failing, except iKey, which falls back to an empty
     * string. Null entries inside the impression and click tracker lists are dropped, but a
     * missing list stays null.
     */
    override fun map(input: List<AdItem>): List<VodMoment> {
        return input.map {
            // Only HLS and MP4 are filled in the embed code; CMAF, DASH, MSS and youtubeId stay
            // null.
            VodMoment(
                id = it.id,
                null,
                description = it.texts?.shortzDescription?.value,
                null,
                MediaType.ad,
                null,
                false,
                false,
                0L,
                iKey = it.iKey ?: "",
                false,
                sourceInfo = SourceInfoObject(
                    youtubeId = null,
                    embedCode = EmbedCode(
                        CMAF = null,
                        DASH = null,
                        HLS = it.medias?.shortzMedia?.sourceInfo?.hls,
                        MSS = null,
                        MP4 = it.medias?.shortzMedia?.sourceInfo?.mp4,
                    )
                ),
                null,
                null,
                clickableAdInfo = AdInfo(
                    ctaLink = it.ctaLink,
                    logoUrl = it.medias?.brandLogo?.url,
                    bannerUrl = null,
                    header = it.texts?.brandName?.value,
                    description = it.texts?.shortzCta?.value,
                    descriptionBgColor = it.texts?.shortzCta?.bgColor,
                    impressionUrl = it.trackers?.impression?.filterNotNull(),
                    clickUrl = it.trackers?.click?.filterNotNull()
                ),
                firstFrame = it.medias?.shortzMedia?.firstFrame,
                titleTags = emptyList(),
                shortsExtras = emptyList()
            )
        }
    }
}
