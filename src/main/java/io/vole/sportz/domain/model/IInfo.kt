/*
 * Pairs a required iKey with optional stats and like, bookmark and favorite flags that stay
 * mutable after creation.
 */
package io.vole.sportz.domain.model

data class IInfo(
    val iKey: String,
    val stats: IStat?,
    var isLiked: Boolean?,
    var isBookmarked: Boolean?,
    var isFavorited: Boolean?
)
