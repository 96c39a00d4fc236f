/*
 * Describes one video by id, title, description, thumbnails, counts, length and record times.
 */
package io.vole.sportz.domain.model.vod

/**
 * Only active is a var, so changing it changes equals and hashCode.
 */
data class NextVideoObject(
        val id: String,
        val contentType: String,
        val publisherId: String,
        val title: String,
        val description: String,
        val thumbnails: VideoImage,
        val counts: Counts,
        val length: Int,
        var active: Boolean,
        val recordTime: RecordTimeObject
)
