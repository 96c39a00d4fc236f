/*
 * Groups up to four ScoreItem values (ht, ft, total, aggregate); any may be null.
 */
package io.vole.sportz.domain.model

data class PeriodScore(
    val ht: ScoreItem?,
    val ft: ScoreItem?,
    val total: ScoreItem?,
    val aggregate: ScoreItem?
)
