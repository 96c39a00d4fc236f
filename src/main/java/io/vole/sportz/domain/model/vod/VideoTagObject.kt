/*
 * Non-null tag name and slug, held in the StaticVideoObject.tags list.
 */
package io.vole.sportz.domain.model.vod

data class VideoTagObject(
    val name: String,
    val slug: String,
)
