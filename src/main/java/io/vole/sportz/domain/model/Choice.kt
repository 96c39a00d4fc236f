package io.vole.sportz.domain.model

/**
 * One answer of a headline poll. percentage and userAnswer come only once the poll is answered.
 */
data class Choice(
    val id: String?,
    val text: String?,
    val percentage: Float?,
    val userAnswer: Boolean?
)
