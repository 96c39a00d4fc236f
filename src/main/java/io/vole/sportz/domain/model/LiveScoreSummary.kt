/*
 * Holds one match's live-score data and turns it into display text. isSameDate checks whether the
 * match falls on a chosen day. getTime returns either the kickoff time or a caller-supplied status
 * label, so the wording stays with the caller.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.MatchStatus

import java.text.SimpleDateFormat
import java.util.Calendar

data class LiveScoreSummary(
    val id: String,
    val matchDateTime: Long,
    val tournamentCalendarId: String,
    val competitionId: String,
    val teams: ArrayList<TeamSummary>,
    val scores: ArrayList<TeamScore>,
    var matchLiveMinutes: Int?,
    val matchStatus: MatchStatus,
    val matchPeriod: MatchPeriod
) {
    fun isSameDate(time: Long): Boolean {
        val calendarLiveScoreMatch = Calendar.getInstance()
        val calendarSelectedDate = Calendar.getInstance()
        // matchDateTime is read as seconds, so it is multiplied by 1000 to match the millisecond
        // argument; for example, 1,700,000,000 becomes 1,700,000,000,000.
        calendarLiveScoreMatch.timeInMillis = matchDateTime * 1000
        calendarSelectedDate.timeInMillis = time
        // Both day-of-year and year must match, or day 5 of different years would count as equal;
        // both calendars use the default time zone.
        return calendarLiveScoreMatch[Calendar.DAY_OF_YEAR] == calendarSelectedDate[Calendar.DAY_OF_YEAR]
                && calendarLiveScoreMatch[Calendar.YEAR] == calendarSelectedDate[Calendar.YEAR]
    }

    fun getTime( ftText: String, htText: String,
                 postPoneText: String, canceledText: String, suspendedText: String, awardedText: String , isFixtureMode: Boolean = false): String {
        // Fixture mode always shows kickoff as 24-hour HH:mm in the default zone, whatever the
        // status.
        if (isFixtureMode) return SimpleDateFormat("HH:mm").format(matchDateTime * 1000)
        else return when (matchStatus) {
            MatchStatus.Fixture -> SimpleDateFormat("HH:mm").format(matchDateTime * 1000)
            MatchStatus.Played -> ftText
            MatchStatus.Postponed -> postPoneText
            MatchStatus.Cancelled -> canceledText
            MatchStatus.Suspended -> suspendedText
            MatchStatus.Awarded -> awardedText
            MatchStatus.Playing -> {
                // At half time htText is shown; otherwise the live minute, where null becomes "0".
                if (matchPeriod == MatchPeriod.half_time) htText else (matchLiveMinutes ?: 0).toString()
            }
            else -> {
                ""
            }
        }
    }


}
