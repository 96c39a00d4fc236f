/*
 * Carries a choice, question and user, each of which may be null.
 */
package io.vole.sportz.domain.model

data class Info(
    val choice: String?,
    val question: String?,
    val user: String?
)
