/*
 * Carries four integer tallies (likes, comments, views, videos); no range is checked here.
 */
package io.vole.sportz.domain.model.vod

data class Counts(
    val like: Int,
    val comment: Int,
    val view: Int,
    val video: Int
)
