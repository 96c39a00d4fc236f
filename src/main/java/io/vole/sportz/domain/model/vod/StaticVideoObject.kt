package io.vole.sportz.domain.model.vod

import java.util.ArrayList

/**
 * Represents the static metadata of a video.
 *
 * param: id Identifier of the video.
 * param: publisherId Identifier of the publisher of the video.
 * param: videoType Type of the video.
 * param: sourceInfo Information about the video sources.
 * param: part Part indicator for the video.
 * param: title Video title.
 * param: length Length of the video.
 * param: channelThumbnail Channel the video belongs to.
 * param: thumbnails Thumbnail URLs in several aspect ratios.
 * param: description Video description.
 * param: tags List of [VideoTagObject] associated with the video.
 * param: stars List of star ids associated with the video.
 * param: recordTime Recording time details.
 * param: iKey Key of the video.
 * param: live Whether or not the video is live.
 * param: program Program the video belongs to.
 * param: nextVideo Data about the next video, if any.
 * param: competitionInfo Competition details associated with the video, if any.
 * param: signedCookies Signed cookies for accessing the video, if any.
 * param: matchId Associated match id, if any.
 * param: activationTime Activation time of the video, if any.
 */
data class StaticVideoObject(

    val id: String,
    val publisherId: String,
    val videoType: String,
    val sourceInfo: SourceInfoObject,
    val part: Int,
    val title: String,
    val length: Int,
    val channelThumbnail: ChannelThumbnailInsert,
    val thumbnails: VideoImage,
    val description: String,
    val tags: ArrayList<VideoTagObject>?,
    val stars: ArrayList<String>,
    val recordTime: RecordTimeObject,
    val iKey: String,
    var live: Boolean,
    val program: VideoProgramObject,
    val nextVideo: NextVideoObject?,
    val competitionInfo: CompetitionInfo?,
    val signedCookies: SignedCookie?,
    val matchId: String?,
    val activationTime: Int?
)
