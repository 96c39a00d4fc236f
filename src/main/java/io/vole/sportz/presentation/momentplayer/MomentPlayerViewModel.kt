package io.vole.sportz.presentation.momentplayer

import io.vole.sportz.domain.model.vod.VodMoment

/**
 * Placeholder moment with empty strings, zero retries, false flags and null for every optional
 * field.
 */
internal fun createEmptyVodMoment(): VodMoment {
    return VodMoment(
        momentId = "",
        videoUrl = null,
        hlsUrl = null,
        previewImgUrl = null,
        momentImgUrl = null,
        momentInfo = "",
        isClip = false,
        isAction = false,
        retryCount = 0,
        status = "",
        isSportCenter = false,
        createDate = null,
        createdBy = null,
        countryId = null,
        areaId = null,
        deviceId = null,
        sportTypeDescription = null,
        momentComments = null
    )
}
