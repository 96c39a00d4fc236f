/*
 * Holds home and away integer scores as var fields, so they can change after construction.
 */
package io.vole.sportz.domain.model

data class ScoreItem(
    var home: Int,
    var away: Int
)
