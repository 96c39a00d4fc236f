/*
 * Groups the half-time, optional full-time and total score pairs.
 */
package io.vole.sportz.domain.model.matchevents

class Scores(
    val halfTime: ScoreItem,
    val fullTime: ScoreItem?,
    val total: ScoreItem,
)
