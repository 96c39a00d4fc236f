package io.vole.sportz.domain.model.vod

/**
 * Represents the thumbnail images of a video in various aspect ratios.
 *
 * param: 4_3 The URL of the video thumbnail in a 4:3 aspect ratio.
 * param: 16_9 The URL of the video thumbnail in a 16:9 aspect ratio.
 * param: 9_16 The URL of the video thumbnail in a 9:16 aspect ratio.
 */
data class VideoImage(
    val `4_3`: String?,
    val `16_9`: String?,
    val `9_16`: String?,
)
