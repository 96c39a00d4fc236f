/*
 * Pairs a team id with an integer score; both fields are var and can be reassigned.
 */
package io.vole.sportz.domain.model

data class ScoreItem2(
    var teamId: String,
    var score: Int
)
