/*
 * Describes one video section with required axis, record time and flags, plus optional text and
 * channel data.
 */
package io.vole.sportz.domain.model.vod

import io.vole.sportz.domain.enums.AxisType
import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.domain.model.Names
import io.vole.sportz.domain.model.RecordTime

/**
 * items is the only var and is typed Any?, so callers must cast it, and reassigning it changes
 * equality.
 */
data class VodInsert(
    val id: String,
    val title: String?,
    val description: String?,
    val axis: AxisType,
    val type: VodType?,
    val active: Boolean,
    val contentCount: Int?,
    val channelId: String?,
    val channelThumbnail: ChannelThumbnailInsert?,
    val references: Boolean,
    val recordTime: RecordTime,
    var items: Any?,
    val isVodShowcase: Boolean,
    val endpoint: String?,
    val names: Names?
)
