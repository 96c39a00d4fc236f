/*
 * Program a video belongs to, held by StaticVideoObject.program, with its channel and active flag.
 */
package io.vole.sportz.domain.model.vod

data class VideoProgramObject(
    val id: String,
    val name: String,
    val channel: ChannelThumbnailInsert,
    val counts: Counts,
    val active: Boolean,
)
