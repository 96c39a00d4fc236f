/*
 * Holds one match's data and turns it into display strings for score bars, lists and scrolling
 * views. Each text method branches on matchStatus, and for live or finished matches also on
 * matchPeriod, then reads the nullable periodScores parts (ht, ft, et, pen, total), with a missing
 * part counting as 0. Callers pass in every label (half time, full time, postponed and so on), so
 * the class holds no fixed wording except "VS", "-" and "draw". The methods share no state beyond
 * the fields and can be called in any order. Since matchLiveMinutes, matchStatus, matchPeriod and
 * periodScores are vars, the result depends on their values at the moment of the call.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.MatchStatus
import java.text.SimpleDateFormat

/**
 * matchDateTime is read as epoch seconds: every formatter multiplies it by 1000 before passing it
 * to SimpleDateFormat, which takes milliseconds. teams is read by position, with index 0 as home
 * and index 1 as away, as getWinnerId shows. periodScores may be null, and every reader falls back
 * to 0 in that case.
 */
data class MatchSummary(
    val id: String,
    val matchDateTime: Long,
    val competitionId: String?,
    val tournamentCalendarId: String?,
    val teams: List<TeamSummary>?,
    var periodScores: Score?,
    var matchLiveMinutes: Int,
    val matchLiveSeconds: Int,
    var matchStatus: MatchStatus,
    var matchPeriod: MatchPeriod?,
    var goal: List<MatchSummaryGoal>?,
    var stageId: String?,
    var seriesId: String?,
    val card: ArrayList<CardSummary>?,
    val isFavorite: Boolean?,
    val iKey: String?,
    val winner: String?,
    val stageName: String?
)
{
    /**
     * Builds the line shown above the score. It stays empty for first_half, for any Playing period
     * not listed here, and for any status other than Fixture, Playing, Awarded and Played. htText
     * and ftText are labels that come before the HT and FT score pairs.
     */
    fun getScoreBarTopText(htText: String, ftText: String): String
    {
        var topText = ""
        when(matchStatus)
        {
            MatchStatus.Fixture ->{
                // A Fixture shows its kickoff day. For example, 1700000000 seconds becomes
                // 1700000000000 ms, which is formatted in the device's default time zone.
                topText = SimpleDateFormat("dd.MM.yyyy").format(matchDateTime * 1000)
            }
            MatchStatus.Playing ->
            {
                when (matchPeriod)
                {
                    MatchPeriod.first_half ->{

                    }
                    // From half time on, only the HT score is shown, for example "HT 1-0". A null
                    // ht part shows as "0-0".
                    MatchPeriod.half_time, MatchPeriod.second_half ->{
                        val htHome = periodScores?.ht?.home ?: 0
                        val htAway = periodScores?.ht?.away ?: 0
                        topText = "$htText $htHome-$htAway"
                    }
                    // Once extra time or penalties are reached, the HT and FT pairs are both
                    // shown, separated by three spaces.
                    MatchPeriod.extra_time_first_half, MatchPeriod.extra_time_second_half, MatchPeriod.penalty_shootout
                    ,MatchPeriod.before_penalties ->
                    {
                        val htHome = periodScores?.ht?.home ?: 0
                        val htAway = periodScores?.ht?.away ?: 0
                        val ftHome = periodScores?.ft?.home ?: 0
                        val ftAway = periodScores?.ft?.away ?: 0
                        topText = "$htText $htHome-$htAway   $ftText $ftHome-$ftAway"
                    }
                    else -> {
                    }
                }
            }
            MatchStatus.Awarded, MatchStatus.Played ->
            {
                // A finished match shows only the HT pair unless an et part exists. Only then is
                // the FT pair added, so the display matches the live extra time layout.
                if (periodScores?.et == null){
                    topText = "$htText ${periodScores?.ht?.home ?: 0}-${periodScores?.ht?.away ?: 0}"
                }
                else{
                    val htHome = periodScores?.ht?.home ?: 0
                    val htAway = periodScores?.ht?.away ?: 0
                    val ftHome = periodScores?.ft?.home ?: 0
                    val ftAway = periodScores?.ft?.away ?: 0
                    topText = "$htText $htHome-$htAway   $ftText $ftHome-$ftAway"
                }
            }
            else -> {
            }
        }
        return topText
    }

    /**
     * Builds the main score string for the score bar. It starts from postPoneText, which stays in
     * place only for Postponed because that branch is empty. Cancelled, Suspended and Awarded show
     * their passed labels. Statuses that are not listed give "".
     */
    fun getScoreBarScoreText(postPoneText: String, canceledText: String, suspendedText: String,awardedText: String) : String
    {
        var scoreText = postPoneText
        // The ET and HT values read here are not used by any branch below. Only total and pen feed
        // the output.
        val homeScore = periodScores?.total?.home ?: 0
        val homePen = periodScores?.pen?.home ?: 0
        val homeET = periodScores?.ft?.home ?: 0
        val homeHT = periodScores?.ht?.home ?: 0
        val awayScore = periodScores?.total?.away ?: 0
        val awayPen = periodScores?.pen?.away ?: 0
        val awayET = periodScores?.ft?.away ?: 0
        val awayHT = periodScores?.ht?.away ?: 0
        when(matchStatus)
        {
            MatchStatus.Fixture ->{
                scoreText = "VS"
            }
            MatchStatus.Postponed ->
            {
            }
            MatchStatus.Cancelled ->
            {
                scoreText = canceledText
            }
            MatchStatus.Suspended ->
            {
                scoreText = suspendedText
            }
            MatchStatus.Awarded ->
            {
                scoreText = awardedText
            }
            MatchStatus.Played ->
            {
                when (matchPeriod)
                {
                    // Every period branch builds the same string: total minus pen for each side.
                    // For example, total 5-4 with pen 3-2 gives "2-2", which leaves the shootout
                    // out of the shown score.
                    MatchPeriod.penalty_shootout ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                    MatchPeriod.full_time ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                    else ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                }

            }
            // Live matches use the same total minus pen rule as Played, so the shootout tally is
            // kept out of the score while penalties are still being taken.
            MatchStatus.Playing ->
            {
                when (matchPeriod)
                {
                    MatchPeriod.penalty_shootout ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                    MatchPeriod.full_time ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                    else ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                }

            }
            else ->
            {
                scoreText = ""
            }
        }
        return scoreText
    }

    /**
     * Follows the same rules as getScoreBarScoreText, except that a Fixture shows "-" instead of
     * "VS". Postponed still returns the postPoneText it starts with.
     */
    fun getScoreText(postPoneText: String, canceledText: String, suspendedText: String,awardedText: String) : String
    {
        var scoreText = postPoneText
        val homeScore = periodScores?.total?.home ?: 0
        val homePen = periodScores?.pen?.home ?: 0
        val homeET = periodScores?.ft?.home ?: 0
        val homeHT = periodScores?.ht?.home ?: 0
        val awayScore = periodScores?.total?.away ?: 0
        val awayPen = periodScores?.pen?.away ?: 0
        val awayET = periodScores?.ft?.away ?: 0
        val awayHT = periodScores?.ht?.away ?: 0
        when(matchStatus)
        {
            MatchStatus.Fixture ->{
                // For an unplayed fixture, this variant shows a dash where the score bar variant
                // shows "VS".
                scoreText = "-"
            }
            MatchStatus.Postponed ->
            {
            }
            MatchStatus.Cancelled ->
            {
                scoreText = canceledText
            }
            MatchStatus.Suspended ->
            {
                scoreText = suspendedText
            }
            MatchStatus.Awarded ->
            {
                scoreText = awardedText
            }
            MatchStatus.Played ->
            {
                when (matchPeriod)
                {
                    MatchPeriod.penalty_shootout ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                    MatchPeriod.full_time ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                    else ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                }

            }
            MatchStatus.Playing ->
            {
                when (matchPeriod)
                {
                    MatchPeriod.penalty_shootout ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                    MatchPeriod.full_time ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                    else ->
                    {
                        val goalText = "${homeScore- homePen}-${awayScore- awayPen}"
                        scoreText = goalText
                    }
                }

            }
            else ->
            {
                scoreText = ""
            }
        }
        return scoreText
    }

    /**
     * Follows the same status handling as getScoreBarScoreText, but Played and Playing show the
     * raw totals without subtracting pen.
     */
    fun getScoreBarScoreTextForScroll(postPoneText: String, canceledText: String, suspendedText: String,awardedText: String) : String
    {
        var scoreText = postPoneText
        val homeScore = periodScores?.total?.home ?: 0
        val homePen = periodScores?.pen?.home ?: 0
        val homeET = periodScores?.ft?.home ?: 0
        val homeHT = periodScores?.ht?.home ?: 0
        val awayScore = periodScores?.total?.away ?: 0
        val awayPen = periodScores?.pen?.away ?: 0
        val awayET = periodScores?.ft?.away ?: 0
        val awayHT = periodScores?.ht?.away ?: 0
        when(matchStatus)
        {
            MatchStatus.Fixture ->{
                scoreText = "VS"
            }
            MatchStatus.Postponed ->
            {
            }
            MatchStatus.Cancelled ->
            {
                scoreText = canceledText
            }
            MatchStatus.Suspended ->
            {
                scoreText = suspendedText
            }
            MatchStatus.Awarded ->
            {
                scoreText = awardedText
            }
            MatchStatus.Played ->
            {
                when (matchPeriod)
                {
                    // Because pen is not subtracted here, total 5-4 with pen 3-2 shows "5-4", not
                    // "2-2".
                    MatchPeriod.penalty_shootout ->
                    {
                        val goalText = "$homeScore-$awayScore"
                        scoreText = goalText
                    }
                    MatchPeriod.full_time ->
                    {
                        val goalText = "$homeScore-$awayScore"
                        scoreText = goalText
                    }
                    else ->
                    {
                        val goalText = "$homeScore-$awayScore"
                        scoreText = goalText
                    }
                }

            }
            MatchStatus.Playing ->
            {
                when (matchPeriod)
                {
                    MatchPeriod.penalty_shootout ->
                    {
                        val goalText = "$homeScore-$awayScore"
                        scoreText = goalText
                    }
                    MatchPeriod.full_time ->
                    {
                        val goalText = "$homeScore-$awayScore"
                        scoreText = goalText
                    }
                    else ->
                    {
                        val goalText = "$homeScore-$awayScore"
                        scoreText = goalText
                    }
                }

            }
            else ->
            {
                scoreText = ""
            }
        }
        return scoreText
    }

    /**
     * Builds the line under the score: the kickoff time, a status label, or the live clock. It
     * starts from ftText, which is kept for Played and for Playing in full_time because those
     * branches are empty. Statuses that are not listed give "".
     */
    fun getScoreBarBottomText(ftText: String,htText: String,etText: String, postPoneText: String,
                              suspendedText: String, canceledText: String,penaltyText: String,penaltyShootOutText: String,awardedText: String) : String
    {
        var bottomText = ftText
        when(matchStatus)
        {
            MatchStatus.Fixture ->{
                // Shows only the hour and minute of kickoff, while getScoreBarTopText shows the
                // day. Both use the default time zone.
                bottomText = SimpleDateFormat("HH:mm").format(matchDateTime * 1000)
            }
            MatchStatus.Postponed ->
            {
                bottomText = postPoneText
            }
            MatchStatus.Cancelled ->
            {
                bottomText = canceledText
            }
            MatchStatus.Suspended ->
            {
                bottomText = suspendedText
            }
            MatchStatus.Awarded ->
            {
                bottomText = awardedText
            }
            MatchStatus.Played ->
            {
            }
            MatchStatus.Playing ->
            {
                when (matchPeriod)
                {
                    // Added time in the first half is shown against 45. For example, minute 47
                    // gives "45+2'" and minute 30 gives "30'".
                    MatchPeriod.first_half ->
                    {
                        if (matchLiveMinutes > 45)
                            bottomText = "45+${matchLiveMinutes- 45}'"
                        else
                            bottomText = "$matchLiveMinutes'"
                    }
                    MatchPeriod.half_time ->
                    {
                        bottomText = htText
                    }
                    MatchPeriod.second_half ->
                    {
                        // In the second half the base is 90. For example, minute 93 gives "90+3'".
                        if (matchLiveMinutes > 90)
                            bottomText = "90+${matchLiveMinutes- 90}'"
                        else
                            bottomText = "$matchLiveMinutes'"
                    }
                    // Extra time puts etText in front of the clock and uses 105 as the base. For
                    // example, minute 107 gives "ET 105+2'" when etText is "ET".
                    MatchPeriod.extra_time_first_half ->
                    {
                        if (matchLiveMinutes > 105)
                            bottomText = "$etText 105+${matchLiveMinutes- 105}'"
                        else
                            bottomText = "$etText $matchLiveMinutes'"
                    }
                    MatchPeriod.extra_time_second_half ->
                    {
                        // The second half of extra time uses 120 as the base. For example, minute
                        // 122 gives "<etText> 120+2'".
                        if (matchLiveMinutes > 120)
                            bottomText = "$etText 120+${matchLiveMinutes- 120}'"
                        else
                            bottomText = "$etText $matchLiveMinutes'"
                    }
                    // During the shootout the pen tally is shown in brackets. For example, pen 4-3
                    // gives "Pens (4-3)" when penaltyText is "Pens". A null pen part shows
                    // "(0-0)".
                    MatchPeriod.penalty_shootout ->
                    {
                        val penHome = periodScores?.pen?.home ?: 0
                        val penAway = periodScores?.pen?.away ?: 0

                        bottomText = "$penaltyText ($penHome-$penAway)"
                    }
                    // Before the first kick only the shootout label is shown, with no tally.
                    MatchPeriod.before_penalties ->
                    {
                        bottomText = penaltyShootOutText
                    }
                    MatchPeriod.full_time ->
                    {
                    }
                    else -> {
                        // A live period not listed above falls back to the bare minute with an
                        // apostrophe, with no added time split.
                        bottomText = "$matchLiveMinutes'"
                    }
                }
            }
            else ->
            {
                bottomText = ""
            }
        }
        return bottomText
    }

    /**
     * Returns the id of the team with the higher total, or "draw" when the totals are equal. Both
     * totals count as 0 when missing, so a match with no scores is a draw. The totals are compared
     * as they are, without subtracting pen.
     */
    fun getWinnerId(): String
    {
        val home = periodScores?.total?.home ?: 0
        val away = periodScores?.total?.away ?:0
        if(home > away)
        {
            // If teams is null or the chosen team's opta_id is null, the match's own id is
            // returned instead. If teams is not null but has fewer entries than the index being
            // read, get throws.
            return teams?.get(0)?.opta_id ?: id
        }
        else {
            // These values are read again from the same fields, so they equal home and away above.
            // Here home < away means the away team, at index 1, wins.
            val home1 = periodScores?.total?.home ?: 0
            val away1 = periodScores?.total?.away ?:0
            if(home1 < away1)
            {
                return teams?.get(1)?.opta_id ?: id
            }
            else
            {
                return "draw"
            }
        }
    }

    /**
     * Gives the compact time column for list rows. It follows getScoreBarBottomText for the
     * kickoff time, status labels and regular time added time, but it differs in extra time,
     * penalties and other periods. ftText is the starting value and stays in place for Played and
     * Playing full_time.
     */
    fun getTime(ftText: String,htText: String,postPoneText: String,
                canceledText: String, suspendedText: String,awardedText: String,penText: String ) : String
    {
        var time = ftText
        when(matchStatus)
        {
            MatchStatus.Fixture ->{
                time = SimpleDateFormat("HH:mm").format(matchDateTime * 1000)
            }
            MatchStatus.Postponed ->
            {
                time = postPoneText
            }
            MatchStatus.Cancelled ->
            {
                time = canceledText
            }
            MatchStatus.Suspended ->
            {
                time = suspendedText
            }
            MatchStatus.Awarded ->
            {
                time = awardedText
            }
            MatchStatus.Played ->
            {
            }
            MatchStatus.Playing ->
            {
                when (matchPeriod)
                {
                    MatchPeriod.first_half ->
                    {
                        if (matchLiveMinutes > 45)
                            time = "45+${matchLiveMinutes- 45}'"
                        else
                            time = "$matchLiveMinutes'"
                    }
                    MatchPeriod.half_time ->
                    {
                        time = htText
                    }
                    MatchPeriod.second_half ->
                    {
                        if (matchLiveMinutes > 90)
                            time = "90+${matchLiveMinutes- 90}'"
                        else
                            time = "$matchLiveMinutes'"
                    }
                    // Extra time shows the bare minute with no etText, no apostrophe and no
                    // 105/120 added time split. For example, minute 108 gives "108".
                    MatchPeriod.extra_time_first_half ->
                    {
                        time = "$matchLiveMinutes"
                    }
                    MatchPeriod.extra_time_second_half ->
                    {
                        time = "$matchLiveMinutes"
                    }
                    // Before and during the shootout, only penText is shown and the tally is left
                    // out.
                    MatchPeriod.penalty_shootout,MatchPeriod.before_penalties ->
                    {
                        time = penText
                    }
                    MatchPeriod.full_time ->
                    {
                    }
                    else -> {
                        time = ""
                    }
                }
            }
            else ->
            {
                time = ""
            }
        }
        return time
    }

    /**
     * Matches getTime in every branch except Fixture, which shows the day and month instead of the
     * kickoff time. All live and finished statuses give the same clock or label strings as
     * getTime.
     */
    fun getDate(ftText: String,htText: String,postPoneText: String,
                canceledText: String, suspendedText: String,awardedText: String,penText: String ) : String
    {
        var date = ftText
        when(matchStatus)
        {
            MatchStatus.Fixture ->{
                // The day comes first and the year is left out. For example, 1700000000 seconds
                // formats as a "dd-MM" string in the device time zone.
                date = SimpleDateFormat("dd-MM").format(matchDateTime * 1000)
            }
            MatchStatus.Postponed ->
            {
                date = postPoneText
            }
            MatchStatus.Cancelled ->
            {
                date = canceledText
            }
            MatchStatus.Suspended ->
            {
                date = suspendedText
            }
            MatchStatus.Awarded ->
            {
                date = awardedText
            }
            MatchStatus.Played ->
            {
            }
            MatchStatus.Playing ->
            {
                when (matchPeriod)
                {
                    MatchPeriod.first_half ->
                    {
                        if (matchLiveMinutes > 45)
                            date = "45+${matchLiveMinutes- 45}'"
                        else
                            date = "$matchLiveMinutes'"
                    }
                    MatchPeriod.half_time ->
                    {
                        date = htText
                    }
                    MatchPeriod.second_half ->
                    {
                        if (matchLiveMinutes > 90)
                            date = "90+${matchLiveMinutes- 90}'"
                        else
                            date = "$matchLiveMinutes'"
                    }
                    // As in getTime, extra time shows the bare minute number without an
                    // apostrophe.
                    MatchPeriod.extra_time_first_half ->
                    {
                        date = "$matchLiveMinutes"
                    }
                    MatchPeriod.extra_time_second_half ->
                    {
                        date = "$matchLiveMinutes"
                    }
                    MatchPeriod.penalty_shootout,MatchPeriod.before_penalties ->
                    {
                        date = penText
                    }
                    MatchPeriod.full_time ->
                    {
                    }
                    else ->
                    {
                        date = ""
                    }
                }
            }
            else ->
            {
                date = ""
            }
        }
        return date
    }
}
