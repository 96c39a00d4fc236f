/*
 * Describes one match in a comparison tab, with two separate winner checks: isWinner compares the
 * first two scores entries, while winnerId compares the home and away totals in periodScores.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.MatchStatus

data class ComparisonItemMatch (
    val id: String,
    var matchDateTime: Long,
    val tournamentCalendarId: String,
    val competitionId: String,
    val winner: String?,
    val teams: ArrayList<TeamSummary>,
    val matchPeriod: MatchPeriod?,
    val matchStatus: MatchStatus,
    val scores: ArrayList<ScoreItem2>?,
    val periodScores: PeriodScore?,
    val stageId: String,
    val matchLiveMinutes: Int?,
    val matchLiveSeconds: Int?
) {
    /**
     * Index 0 wins when scores[0].score exceeds scores[1].score, and index 1 wins in the reverse
     * case; ties, any other index and null scores all give false.
     */
    fun isWinner(index: Int): Boolean {
        if (scores == null) {
            return false
        }
        return (index == 0 && scores!!.get(0).score > scores!!.get(1).score) || (index == 1 && scores!!.get(1).score > scores!!.get(
            0
        ).score)
    }

    /**
     * A missing home or away total counts as 0, so home 2 against a null away yields teams[0].id;
     * equal totals or no total give the text "draw".
     */
    val winnerId: String
        get() {
            val libraryPeriodScores = periodScores
            if (libraryPeriodScores != null && libraryPeriodScores.total != null) {
                if ((libraryPeriodScores.total.home ?: 0) > (libraryPeriodScores.total.away
                        ?: 0)
                ) {
                    return teams[0].id ?: ""
                } else if ((libraryPeriodScores.total.home ?: 0) < (libraryPeriodScores.total.away ?: 0)) {
                    return teams[1].id ?: ""
                }
            }
            return "draw"
        }
}
