/*
 * Describes a program by id with an optional name, channel and counts, plus a required active
 * flag.
 */
package io.vole.sportz.domain.model.vod

data class Program(
        val id: String,
        val name: String?,
        val channel: ChannelThumbnailInsert?,
        val counts: Counts?,
        val active: Boolean
)
