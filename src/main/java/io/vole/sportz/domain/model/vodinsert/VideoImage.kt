package io.vole.sportz.domain.model.vodinsert

/**
 * Holds one String; backticks are required because a Kotlin identifier cannot begin with a digit.
 */
data class VideoImage(
    val `16_9`: String
)
