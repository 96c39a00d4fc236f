/*
 * Holds an image's id and URL as one immutable value.
 */
package io.vole.sportz.presentation.video.components

data class ShortsImage(
    val id: String,
    val url: String)
