package io.vole.sportz.domain.model

/**
 * The labels of a match prediction's three answers.
 */
data class Choices(
    val home: String?,
    val draw: String?,
    val away: String?
)
