/*
 * Holds a substitution as a MatchEvent, where every player and reason field is nullable and only
 * isHomeTeam can change after construction.
 */
package io.vole.sportz.domain.model.matchevents

data class Substitution(
    override var isHomeTeam: Boolean,
    override val contestantId: String,
    override val periodId: Int,
    val timeMin: Int,
    override val timeMinSec: String,
    val lastUpdated: String,
    val timestamp: String,
    val playerOnId: String?,
    val playerOnName: String?,
    val playerOffId: String?,
    val playerOffName: String?,
    val subReason: String?
) : MatchEvent
