/*
 * Holds the HLS and MP4 source strings for media; either or both may be null.
 */
package io.vole.sportz.domain.model.adserver

data class SourceInfo(
    val hls: String?,
    val mp4: String?
)
