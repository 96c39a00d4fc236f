/*
 * Groups six ScoreItem values, where only ht may be null and the rest are required.
 */
package io.vole.sportz.domain.model

data class Score(
    val ht: ScoreItem?,
    val ft: ScoreItem,
    val et: ScoreItem,
    val pen: ScoreItem,
    val total: ScoreItem,
    val aggregate: ScoreItem
)
