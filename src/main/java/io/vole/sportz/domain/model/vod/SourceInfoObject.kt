/*
 * Points to a video source by an optional YouTube id and an optional embed code.
 */
package io.vole.sportz.domain.model.vod

data class SourceInfoObject(
        val youtubeId: String?,
        val embedCode: EmbedCode?
)
