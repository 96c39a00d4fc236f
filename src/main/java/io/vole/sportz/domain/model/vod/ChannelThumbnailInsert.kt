/*
 * Describes a channel summary; only isFollowing can be reassigned, and it also accepts null.
 */
package io.vole.sportz.domain.model.vod

data class ChannelThumbnailInsert(
    val id: String,
    val name: String?,
    val logo: String?,
    val coverPhoto: String?,
    val active: Boolean,
    val advertisementId: String?,
    var isFollowing: Boolean?
)
