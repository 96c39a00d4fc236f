/*
 * Content item kinds, including thumbnail variants and advertisement, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class VodType(){
    banner,
    video,
    videoThumbnail,
    channel,
    channelThumbnail,
    showcase,
    advertisement,
    momentThumbnail,
    unknown
}
