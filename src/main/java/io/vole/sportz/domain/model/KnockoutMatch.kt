/*
 * Holds one knockout match and turns its raw status, period, live minute and kickoff timestamp
 * into display strings. getScore, getTime and getTimeForTeamDetail branch on matchStatus, and
 * their Playing branches branch again on matchPeriod. Callers pass in every label, so the model
 * holds no display text of its own. The red card counts and getWinnerId read teams by position,
 * with index 0 as home and index 1 as away, so teams must hold both sides in that order. Kickoff
 * is stored in epoch seconds and is formatted with SimpleDateFormat in the default time zone.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.CardType2
import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.MatchStatus

/**
 * isFavorite is the only mutable property, so it can be toggled in place, but it is still part of
 * the generated equals, hashCode and copy like every other constructor property.
 */
data class KnockoutMatch(
    val id: String,
    val matchDateTime: Long,
    val tournamentCalendarId: String,
    val competitionId: String,
    val teams: List<KnockoutTeamModel>,
    val periodScores: PeriodScore?,
    val matchLiveMinutes: Int?,
    val matchLiveSeconds: String?,
    val matchPeriod: MatchPeriod?,
    val matchStatus: MatchStatus?,
    val card: List<CardSummary>?,
    var isFavorite: Boolean
){
    fun getScore(
        postPoneText: String,
        canceledText: String,
        suspendedText: String
    ): String {
        // Awarded, Played and Playing all show the total score, with a missing side read as 0, so
        // home 2 and away null gives "2 - 0". The text statuses are padded with spaces to match
        // the " v " fixture marker, and a null or unlisted status gives " - ".
        return when (matchStatus) {
            MatchStatus.Awarded -> {
                val homeScore = periodScores?.total?.home ?: 0
                val awayScore = periodScores?.total?.away ?: 0
                "$homeScore - $awayScore"
            }

            MatchStatus.Played -> {
                val homeScore = periodScores?.total?.home ?: 0
                val awayScore = periodScores?.total?.away ?: 0
                "$homeScore - $awayScore"
            }

            MatchStatus.Fixture -> " v "
            MatchStatus.Playing -> {
                val homeScore = periodScores?.total?.home ?: 0
                val awayScore = periodScores?.total?.away ?: 0
                "$homeScore - $awayScore"
            }
            MatchStatus.Cancelled -> " $canceledText "

            MatchStatus.Suspended -> " $suspendedText "

            MatchStatus.Postponed -> " $postPoneText "

            else -> " - "
        }
    }

    fun getTime(
        ftText: String,
        htText: String,
        postPoneText: String,
        canceledText: String,
        suspendedText: String,
        awardedText: String,
        penText: String,
        isFixtureMode: Boolean = false
    ): String {
        // Fixture mode skips matchStatus entirely and always returns the kickoff clock time.
        if (isFixtureMode) {
            // matchDateTime is in seconds, so it is multiplied by 1000 to get the milliseconds
            // Date expects.
            val date = java.util.Date(matchDateTime * 1000)
            val sdf = java.text.SimpleDateFormat("HH:mm")
            return sdf.format(date)
        }
        return when (matchStatus) {
            MatchStatus.Awarded -> awardedText
            MatchStatus.Played -> ftText
            MatchStatus.Fixture -> {
                val date = java.util.Date(matchDateTime * 1000)
                val sdf = java.text.SimpleDateFormat("HH:mm")
                sdf.format(date)
            }

            MatchStatus.Playing -> {
                // A null or unlisted period gives an empty string rather than a minute.
                when (matchPeriod) {
                    MatchPeriod.first_half -> {
                        val minutes = matchLiveMinutes ?: 0
                        // A first-half minute past 45 is shown as stoppage time, so 47 becomes
                        // "45+2'".
                        if (minutes > 45) {
                            "45+${minutes - 45}'"
                        } else {
                            "$minutes'"
                        }
                    }

                    MatchPeriod.second_half -> {
                        val minutes = matchLiveMinutes ?: 0
                        // A second-half minute past 90 is shown the same way, so 93 becomes
                        // "90+3'".
                        if (minutes > 90) {
                            "90+${minutes - 90}'"
                        } else {
                            "$minutes'"
                        }
                    }

                    // Extra-time minutes have no apostrophe and no added-time split, so 105 stays
                    // "105".
                    MatchPeriod.extra_time_first_half -> "${matchLiveMinutes ?: 0}"
                    MatchPeriod.extra_time_second_half -> "${matchLiveMinutes ?: 0}"
                    MatchPeriod.penalty_shootout -> penText
                    MatchPeriod.before_penalties -> penText
                    MatchPeriod.half_time -> htText
                    MatchPeriod.full_time -> ftText
                    else -> ""
                }
            }
            MatchStatus.Cancelled -> canceledText

            MatchStatus.Suspended -> suspendedText

            MatchStatus.Postponed -> postPoneText

            else -> ""
        }
    }

    /**
     * Mirrors getTime, but dates are shown as MM-dd instead of HH:mm. A Played match shows its
     * date rather than the full-time label.
     */
    fun getTimeForTeamDetail(
        ftText: String,
        htText: String,
        postPoneText: String,
        canceledText: String,
        suspendedText: String,
        awardedText: String,
        penText: String,
        isFixtureMode: Boolean = false
    ): String {
        if (isFixtureMode) {
            val date = java.util.Date(matchDateTime * 1000)
            val sdf = java.text.SimpleDateFormat("MM-dd")
            return sdf.format(date)
        }
        return when (matchStatus) {
            MatchStatus.Awarded -> awardedText
            MatchStatus.Played -> {
                val date = java.util.Date(matchDateTime * 1000)
                val sdf = java.text.SimpleDateFormat("MM-dd")
                sdf.format(date)
            }
            MatchStatus.Fixture -> {
                val date = java.util.Date(matchDateTime * 1000)
                val sdf = java.text.SimpleDateFormat("MM-dd")
                sdf.format(date)
            }
            MatchStatus.Playing -> {
                when (matchPeriod) {
                    MatchPeriod.first_half -> {
                        val minutes = matchLiveMinutes ?: 0
                        if (minutes > 45) {
                            "45+${minutes - 45}'"
                        } else {
                            "$minutes'"
                        }
                    }

                    MatchPeriod.second_half -> {
                        val minutes = matchLiveMinutes ?: 0
                        if (minutes > 90) {
                            "90+${minutes - 90}'"
                        } else {
                            "$minutes'"
                        }
                    }

                    MatchPeriod.extra_time_first_half -> "${matchLiveMinutes ?: 0}"
                    MatchPeriod.extra_time_second_half -> "${matchLiveMinutes ?: 0}"
                    // Here penalty_shootout shows the match date, while before_penalties still
                    // shows penText.
                    MatchPeriod.penalty_shootout -> {
                        val date = java.util.Date(matchDateTime * 1000)
                        val sdf = java.text.SimpleDateFormat("MM-dd")
                        sdf.format(date)
                    }

                    MatchPeriod.before_penalties -> penText
                    MatchPeriod.half_time -> htText
                    MatchPeriod.full_time -> ftText
                    else -> ""
                }
            }
            MatchStatus.Cancelled -> canceledText

            MatchStatus.Suspended -> suspendedText

            MatchStatus.Postponed -> postPoneText

            else -> ""
        }
    }

    /**
     * A null card list counts as 0. teams must be non-empty, or teams[0] throws.
     */
    fun homeRedCardCount(): Int {
        return card?.filter {
            it.teamId == teams[0].id && it.type == CardType2.redCard
        }?.size ?: 0
    }

    /**
     * teams needs at least two entries, because the away side is read from index 1.
     */
    fun awayRedCardCount(): Int {
        return card?.filter {
            it.teamId == teams[1].id && it.type == CardType2.redCard
        }?.size ?: 0
    }

    /**
     * Only the total score is compared, with missing sides read as 0, so a total of 3-1 returns
     * teams[0].id. Equal totals or a null periodScores return the literal string "draw" instead of
     * a team id.
     */
    fun getWinnerId() : String {
        return if(this.periodScores != null){
            if((this.periodScores.total?.home ?: 0 ) > (this.periodScores.total?.away ?: 0)){
                this.teams[0].id
            }else if((this.periodScores.total?.home ?: 0) < (this.periodScores.total?.away ?: 0)){
                this.teams[1].id
            }else{
                "draw"
            }
        }else{
            "draw"
        }
    }
}
