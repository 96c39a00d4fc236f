/*
 * Holds one odds outcome; every field, including the value string, may be null.
 */
package io.vole.sportz.domain.model.bets

data class Odd(
    val oddLink: String?,
    val outcomeId: Int?,
    val outcomeName: String?,
    val value: String?
)
