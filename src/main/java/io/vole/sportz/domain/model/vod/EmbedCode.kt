/*
 * Holds one optional string for each streaming format: CMAF, DASH, HLS, MSS and MP4.
 */
package io.vole.sportz.domain.model.vod

data class EmbedCode(
    val CMAF: String?,
    val DASH: String?,
    val HLS: String?,
    val MSS: String?,
    val MP4: String?
)
