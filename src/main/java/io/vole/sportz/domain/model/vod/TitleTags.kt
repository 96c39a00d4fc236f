/*
 * Holds a name and slug pair where either value may be null.
 */
package io.vole.sportz.domain.model.vod

data class TitleTags(
    val name: String?,
    val slug: String?,
)
