/*
 * Mutable home, away and draw counts; the total is stored, not computed here.
 */
package io.vole.sportz.domain.model

data class Vote(
    var home: Int,
    var away: Int,
    var draw: Int,
    var total: Int,
)
