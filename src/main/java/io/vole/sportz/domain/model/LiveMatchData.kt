/*
 * Bundles a match's details with its optional goals, cards, substitutions, lineups and extra
 * details, and both status checks read only matchDetails.matchStatus.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.MatchStatus
import io.vole.sportz.domain.model.matchevents.Card
import io.vole.sportz.domain.model.matchevents.Goal
import io.vole.sportz.domain.model.matchevents.Substitution

data class LiveMatchData(
    val matchDetails: MatchDetails,
    var goal: ArrayList<Goal>?,
    var card: List<Card>?,
    var substitute: List<Substitution>?,
    val lineUp: List<LineUp>?,
    val matchDetailsExtra: MatchDetailsExtra?
) {
    /**
     * Any status other than Fixture or Postponed counts as started, so a Suspended match returns
     * true.
     */
    fun isStarted(): Boolean {
        return !(matchDetails.matchStatus == MatchStatus.Fixture || matchDetails.matchStatus == MatchStatus.Postponed)
    }
    /**
     * A Suspended match is live as well as started, since both checks accept it.
     */
    fun isLive() : Boolean{
        return matchDetails.matchStatus == MatchStatus.Playing || matchDetails.matchStatus == MatchStatus.Suspended
    }
}
