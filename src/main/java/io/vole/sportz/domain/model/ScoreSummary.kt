/*
 * Holds an immutable score and teamId pair, the read-only counterpart of ScoreItem2.
 */
package io.vole.sportz.domain.model

data class ScoreSummary(
    val score: Int,
    val teamId: String
)
