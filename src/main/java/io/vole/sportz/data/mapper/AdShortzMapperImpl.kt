package io.vole.sportz.data.mapper

import io.vole.sportz.common.ListMapper
import io.vole.sportz.domain.model.AdInfo
import io.vole.sportz.domain.model.adserver.AdItem
import io.vole.sportz.domain.model.vod.EmbedCode
import io.vole.sportz.domain.model.vod.MediaType
import io.vole.sportz.domain.model.vod.SourceInfoObject
import io.vole.sportz.domain.model.vod.VodMoment

import javax.inject.Inject

/**
 * Converts ad-server items into VodMoment entries so ads can sit in the same list as regular
 * moments.
 */
class AdShortzMapperImpl @Inject constructor(
) :
    ListMapper<AdItem, VodMoment> {
    /**
     * Output keeps the input's order and size, one moment per ad; an empty input gives an empty
     * list.
     */
    override fun map(input: List<AdItem>): List<VodMoment> {
        return input.map {
            // Every moment is typed MediaType.ad. Missing nested fields become null, a missing
            // iKey becomes "", and titleTags and extras are always empty.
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
                videoSources = SourceInfoObject(
                    embedCode = EmbedCode(
                        hls = it.medias?.shortzMedia?.sourceInfo?.hls,
                        mp4 = it.medias?.shortzMedia?.sourceInfo?.mp4,
                    )
                ),
                null,
                null,
                adInfo = AdInfo(
                    ctaUrl = it.ctaLink,
                    brandLogoUrl = it.medias?.brandLogo?.url,
                    brandName = it.texts?.brandName?.value,
                    ctaText = it.texts?.shortzCta?.value,
                    ctaTextColor = it.texts?.shortzCta?.bgColor,
                    impressionUrls = it.trackers?.impression,
                    clickTrackerUrls = it.trackers?.click
                ),
                imageUrl = it.medias?.shortzMedia?.firstFrame,
                titleTags = emptyList(),
                extras = emptyList()
            )
        }
    }
}
