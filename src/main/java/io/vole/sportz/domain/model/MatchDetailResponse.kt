/*
 * Holds one match's detail data and turns its live state into display strings and counts for score
 * bars, lineups and summaries. Almost every method reads liveData.matchDetails, mainly
 * matchStatus, matchPeriod, matchTime and the scores groups, and picks its output by match status.
 * Caller-supplied localized labels, such as the half-time or postponed text, are returned as they
 * are for the matching status. Lineup, stat and card lookups treat index 0 of liveData.lineUp and
 * matchInfo.contestant as the home side and index 1 as the away side. Red-card counts prefer the
 * typed eventsV2 feed and fall back to liveData.card only when eventsV2 is null.
 */
package io.vole.sportz.domain.model

import android.text.format.DateUtils
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.enums.CardType
import io.vole.sportz.domain.enums.CardType2
import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.MatchStatus
import io.vole.sportz.domain.model.matchevents.CardEvent
import io.vole.sportz.domain.model.matchevents.EventBase
import io.vole.sportz.domain.model.matchevents.EventGroup
import io.vole.sportz.domain.model.matchevents.EventSide
import io.vole.sportz.domain.model.matchevents.EventType
import io.vole.sportz.domain.model.tabs.VoiceNoteTab
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Response model for one match. liveData, eventsV2, voiceNotes, isFavorite and hasVoiceNote are
 * var, so they can be replaced after parsing. Every derived value below is computed on each call
 * and never cached, so it always reflects the current liveData.
 */
data class MatchDetailResponse(
    val match_datetime: Long,
    val opta_id: String,
    val tournament_calendar_id: String?,
    val competition_id: String?,
    val matchInfo: MatchInfo,
    var liveData: LiveMatchData,
    val prediction: Prediction?,
    var isFavorite: Boolean,
    val tempOwnerTeamId: String?,
    val leagueInfo: LeagueInfo?,
    val events: ArrayList<Any>,
    var eventsV2: ArrayList<EventGroup>?,
    var hasVoiceNote: Boolean,
    var voiceNotes: ArrayList<VoiceNoteTab>?,
    val stage: Stage?,
) {
    /**
     * These are getters, not stored values, so they follow liveData even after it is reassigned.
     */
    val isStarted get() = liveData.isStarted()
    val isLive get() = liveData.isLive()

    /**
     * Builds the small line above the score. Fixtures show the match date. A match in play shows
     * the half-time score once it is known. Finished or awarded matches always show it. Every
     * other status gives an empty string.
     */
    fun getScoreBarTopText(htText:String): String {
        var topText = ""
        when (liveData.matchDetails.matchStatus) {
            MatchStatus.Fixture -> {
                // match_datetime holds seconds, so it is scaled to milliseconds before formatting
                // with the device's default time zone.
                topText = SimpleDateFormat("dd.MM.yyyy").format(match_datetime*1000)
            }
            MatchStatus.Playing -> {
                // With a single period entry, the half-time score is shown only if that period has
                // a start and the half-time home score is present. With more entries, the second
                // period having a start is the trigger.
                if(liveData.matchDetails.period?.size==1){
                    if(liveData.matchDetails.period!![0]?.start!=null){
                        if(liveData.matchDetails.scores?.ht?.home!=null){
                            topText = htText+" "+liveData.matchDetails.scores!!.ht!!.home!!.toInt()+"-"+liveData.matchDetails.scores!!.ht!!.away
                        }
                    }
                }else{
                    val ht = liveData.matchDetails.period?.getOrNull(1)?.start
                    if(ht!=null){
                        topText = htText+" "+liveData.matchDetails.scores!!.ht!!.home!!.toInt()+"-"+liveData.matchDetails.scores!!.ht!!.away
                    }
                }
            }
            // Missing half-time scores default to 0. For example, no ht group gives the label
            // followed by " 0-0".
            MatchStatus.Awarded, MatchStatus.Played -> {
                topText = htText+" "+(liveData.matchDetails.scores?.ht?.home ?: 0)+"-"+(liveData.matchDetails.scores?.ht?.away ?: 0)
            }
            else -> {}
        }
        return topText
    }

    /**
     * Centre text of the score bar. The result is "VS" before kickoff, the matching label for
     * postponed, cancelled, suspended or awarded matches, and the running or final total
     * otherwise.
     */
    fun getScoreBarScoreText(postPoneText:String, canceledText:String, suspendedText:String, awardedText:String): String {
        return when (liveData.matchDetails.matchStatus) {
            MatchStatus.Fixture -> "VS"
            MatchStatus.Postponed -> {
                return postPoneText
            }
            MatchStatus.Cancelled -> {
                return canceledText
            }
            MatchStatus.Suspended -> {
                return suspendedText
            }
            MatchStatus.Awarded -> {
                return awardedText
            }
            // Totals default to 0 per side. For example, total home 2 and a missing away total
            // give "2-0".
            MatchStatus.Playing, MatchStatus.Played -> {
                return (liveData.matchDetails.scores?.total?.home?:0).toString()+"-"+
                        (liveData.matchDetails.scores?.total?.away?:0).toString()
            }
            else -> ""
        }
    }

    /**
     * Text under the score. It shows the kickoff time for fixtures, the status label for halted
     * matches, the clock while playing and the full-time label once played.
     */
    fun getScoreBarBottomText(ftText: String,htText:String, postPoneText:String, suspendedText:String, canceledText:String, awardedText:String): String {
        return when (liveData.matchDetails.matchStatus) {
            MatchStatus.Fixture -> SimpleDateFormat("HH:mm").format(match_datetime*1000)
            MatchStatus.Postponed -> {
                return postPoneText
            }
            MatchStatus.Cancelled -> {
                return canceledText
            }
            MatchStatus.Suspended -> {
                return suspendedText
            }
            MatchStatus.Awarded -> {
                return awardedText
            }
            MatchStatus.Playing -> {
                return when(liveData.matchDetails.matchPeriod){
                    MatchPeriod.first_half->{
                        val matchTime = liveData.matchDetails.matchTime ?: 0
                        // Added time is shown past the nominal half length. For example, matchTime
                        // 47 in the first half gives "45+2'" and 30 gives "30'".
                        if(matchTime > 45){
                            "45+" + (matchTime - 45) + "'"
                        }else{
                            "$matchTime'"
                        }
                    }
                    MatchPeriod.second_half->{
                        val matchTime = liveData.matchDetails.matchTime ?: 0
                        // Same rule at 90 minutes. For example, 93 gives "90+3'".
                        if(matchTime > 90){
                            "90+" + (matchTime - 90) + "'"
                        }else{
                            "$matchTime'"
                        }
                    }
                    // Extra-time minutes are shown as a bare number with no apostrophe.
                    MatchPeriod.extra_time_first_half, MatchPeriod.extra_time_second_half -> {
                        (liveData.matchDetails.matchTime ?: 0).toString()
                    }
                    MatchPeriod.half_time->{
                        return htText
                    }
                    MatchPeriod.full_time->{
                        return ftText
                    }
                    else -> ""
                }
            }
            // A played match always shows the full-time label, whatever its period.
            MatchStatus.Played -> return ftText
            else -> ""
        }
    }

    /**
     * Reads the first team's "possessionPercentage" stat. The fallback is 50 when the lineup, the
     * stat or its value is missing, so both sides look evenly split.
     */
    fun getFirstTeamPossession(): Float{
        liveData.lineUp?.get(0)?.stat?.find { it.type == "possessionPercentage" }?.value?.let{
            return it.toFloat()
        }
        return 50f
    }

    /**
     * Index 0 is home and 1 is away. A null flag counts as false. When both flags are true,
     * isOnlyStarting wins and only non-"Substitute" positions are returned. It returns null when
     * lineUp or that side's players are absent.
     */
    fun getLineUp(isHome:Boolean, isOnlyStarting:Boolean? = false, isOnlySubstitute:Boolean? = false): List<Player>?{
        if(isOnlyStarting==true){
            return liveData.lineUp?.get(if(isHome) 0 else 1)?.player?.filter { it.position != "Substitute" }
        }else{
            return if(isOnlySubstitute==true) liveData.lineUp?.get(if(isHome) 0 else 1)?.player?.filter { it.position == "Substitute" }
            else liveData.lineUp?.get(if(isHome) 0 else 1)?.player
        }
    }

    /**
     * Only the plain yellow card type counts here. A second yellow is counted by hasRedCard
     * instead.
     */
    fun hasYellowCard(id:String): Boolean{
        return liveData.card?.any { it.playerId==id && it.type == CardType.YC } ?: false
    }

    /**
     * A player counts as sent off for either a straight red or a second yellow.
     */
    fun hasRedCard(id:String): Boolean{
        return liveData.card?.any { it.playerId==id && (it.type == CardType.RC || it.type == CardType.Y2C) } ?: false
    }

    /**
     * Counts home sending-offs. Each eventsV2 entry is held as an untyped Gson map, so it is
     * re-serialised to a JSON tree and parsed as EventBase to read its side and type. Only home
     * card events are parsed a second time as CardEvent to read the card kind.
     */
    fun homeRedCardCount(): Int {
        var count = 0
         if(eventsV2!=null){
            eventsV2!!.forEach { eventGroup ->
                eventGroup.events.forEach { event ->
                     val gsonEventsV2 = GsonBuilder()
                        .registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                    val typeBase = object : TypeToken<EventBase>() {}.type
                    // This cast throws ClassCastException if an event in the group is not a
                    // LinkedTreeMap.
                    val eventMap = event as LinkedTreeMap<*, *>

                    val jsonEventsV2 = gsonEventsV2.toJsonTree(eventMap).toString()

                    val eventBase = gsonEventsV2.fromJson<EventBase>(jsonEventsV2, typeBase)
                    if(eventBase.eventSide == EventSide.home && eventBase.eventType == EventType.card){
                        val gsonCard = GsonBuilder()
                            .registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                        val typeCard = object : TypeToken<CardEvent>() {}.type

                        val jsonCard = gsonCard.toJsonTree(eventMap).toString()

                        val cardEvent = gsonCard.fromJson<CardEvent>(jsonCard, typeCard)
                        // Red cards and second yellows both add one. For example, one red and one
                        // second yellow for the home side give 2.
                        if(cardEvent.cardType == CardType2.redCard || cardEvent.cardType == CardType2.secondYellowCard){
                            count++
                        }
                    }
                }
            }
        }else{
            // Without eventsV2, cards from liveData.card are matched against the first
            // contestant's id. The result stays 0 when there are no contestants or no cards.
            matchInfo.contestant?.let { contestants ->
                if(contestants.isNotEmpty()){
                    liveData.card?.let { cards ->
                        count = cards.filter {
                            it.contestantId == (contestants[0].optaId ?: 1) &&
                                    (it.type == CardType.RC || it.type == CardType.Y2C)
                        }.size
                    }
                }
            }
        }

        return count
    }

    /**
     * Mirror of homeRedCardCount for the away side. It keeps only away-side card events, and in
     * the fallback it matches against the second contestant's id.
     */
    fun awayRedCardCount(): Int {
        var count = 0
        if(eventsV2!=null){
            eventsV2!!.forEach { eventGroup ->
                eventGroup.events.forEach { event ->
                    val gsonEventsV2 = GsonBuilder()
                        .registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                    val typeBase = object : TypeToken<EventBase>() {}.type
                    val eventMap = event as LinkedTreeMap<*, *>

                    val jsonEventsV2 = gsonEventsV2.toJsonTree(eventMap).toString()

                    val eventBase = gsonEventsV2.fromJson<EventBase>(jsonEventsV2, typeBase)
                    if(eventBase.eventSide == EventSide.away && eventBase.eventType == EventType.card){
                        val gsonCard = GsonBuilder()
                            .registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                        val typeCard = object : TypeToken<CardEvent>() {}.type

                        val jsonCard = gsonCard.toJsonTree(eventMap).toString()

                        val cardEvent = gsonCard.fromJson<CardEvent>(jsonCard, typeCard)
                        if(cardEvent.cardType == CardType2.redCard || cardEvent.cardType == CardType2.secondYellowCard){
                            count++
                        }
                    }
                }
            }
        }else{
            matchInfo.contestant?.let { contestants ->
                if(contestants.isNotEmpty()){
                    liveData.card?.let { cards ->
                        count = cards.filter {
                            it.contestantId == (contestants[1]?.optaId ?: 0) &&
                                    (it.type == CardType.RC || it.type == CardType.Y2C)
                        }.size
                    }
                }
            }
        }
        return count
    }

    /**
     * Counts goals whose scorerId equals the given player id. It returns 0 when there is no goal
     * list.
     */
    fun goalCount(id:String): Int{
        return liveData.goal?.count { it.scorerId==id } ?: 0
    }

    /**
     * Takes the first substitution that took this player off. It returns null if the player was
     * never replaced or there is no substitution list.
     */
    fun offTime(id:String): Int?{
        return liveData.substitute?.find { it.playerOffId == id }?.timeMin
    }

    /**
     * Takes the first substitution that brought this player on. It returns null for starters who
     * stayed on.
     */
    fun onTime(id:String): Int?{
        return liveData.substitute?.find { it.playerOnId == id }?.timeMin
    }

    /**
     * The index picks the side's lineup entry. The result is "first last" from its team official,
     * or an empty string when there is no lineup or official.
     */
    fun getManagerName(index:Int): String{
        liveData.lineUp?.get(index)?.teamOfficial?.let {
            return "${it.firstName} ${it.lastName}"
        }
        return ""
    }



    /**
     * Looks up a named team stat for home (true) or away (false) and converts its value to Int. It
     * returns 0 when the stat is missing.
     */
    fun getTeamStat(isFirstTeam: Boolean, type: String): Int {
        liveData.lineUp?.get(if(isFirstTeam) 0 else 1)?.stat?.find {
            it.type == type
        }?.value?.let {
            return it.toInt()
        }
        return 0
    }

    /**
     * A winner supplied in matchDetails takes priority. Otherwise totals decide the result. For
     * example, 2-1 gives "home", 0-3 gives "away" and 1-1 gives "draw".
     */
    fun getWinner(): String? {
        return if(liveData.matchDetails.winner!=null){
            liveData.matchDetails.winner
        }else{
            val home = (liveData.matchDetails.scores?.total?.home ?: 0)
            val away = (liveData.matchDetails.scores?.total?.away ?: 0)
            if(home > away){
                "home"
            }else if(home < away){
                "away"
            }else{
                "draw"
            }
        }
    }

    /**
     * Compares totals the same way as getWinner but returns the winning contestant's optaId. A tie
     * returns the literal string "draw" instead of an id.
     */
    fun getWinnerId(): String? {
        val home = (liveData.matchDetails.scores?.total?.home ?: 0)
        val away = (liveData.matchDetails.scores?.total?.away ?: 0)
        return if(home > away){
            matchInfo.contestant?.get(0)!!.optaId
        }else if(home < away){
            matchInfo.contestant?.get(1)!!.optaId
        }else{
            "draw"
        }
    }

    /**
     * Compares the kickoff, converted to milliseconds, against the current day in the device's
     * time zone.
     */
    val isToday get() = DateUtils.isToday(match_datetime*1000)

    /**
     * The argument is already in milliseconds while match_datetime is in seconds. Both are read in
     * the default time zone and match when year and day-of-year agree.
     */
    fun isSameDate(time: Long): Boolean {
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1.timeInMillis = match_datetime*1000
        c2.timeInMillis = time

        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
    }

    /**
     * List-row time text. isFixtureMode forces the kickoff time regardless of status. While
     * playing, penalties, breaks and full time map to their labels. Any period not listed falls
     * back to the bare minute.
     */
    fun getTime(ftText: String, htText:String, postPoneText:String, canceledText:String, suspendedText:String, awardedText:String, etText:String, ehtText:String, penText:String, isFixtureMode: Boolean = false): String {
        if(isFixtureMode) return SimpleDateFormat("HH:mm").format(match_datetime*1000)
        return when (liveData.matchDetails.matchStatus) {
            MatchStatus.Fixture -> SimpleDateFormat("HH:mm").format(match_datetime*1000)
            MatchStatus.Postponed -> {
                return postPoneText
            }
            MatchStatus.Cancelled -> {
                return canceledText
            }
            MatchStatus.Suspended -> {
                return suspendedText
            }
            MatchStatus.Awarded -> {
                return awardedText
            }
            MatchStatus.Playing -> {
                when(liveData.matchDetails.matchPeriod){
                    MatchPeriod.first_half->{
                        val matchTime = liveData.matchDetails.matchTime ?: 0
                        if(matchTime > 45){
                            "45+" + (matchTime - 45) + "'"
                        }else{
                            "$matchTime'"
                        }
                    }
                    MatchPeriod.second_half->{
                        val matchTime = liveData.matchDetails.matchTime ?: 0
                        if(matchTime > 90){
                            "90+" + (matchTime - 90) + "'"
                        }else{
                            "$matchTime'"
                        }
                    }
                    MatchPeriod.extra_time_first_half, MatchPeriod.extra_time_second_half -> {
                        (liveData.matchDetails.matchTime ?: 0).toString()
                    }
                    MatchPeriod.before_penalties, MatchPeriod.penalty_shootout->{
                        return penText
                    }
                    MatchPeriod.half_time->{
                        return htText
                    }
                    MatchPeriod.full_time->{
                        return ftText
                    }
                    MatchPeriod.end_of_second_half_before_extra_time->{
                        return etText
                    }
                    MatchPeriod.extra_time_half_time->{
                        return ehtText
                    }
                    else -> {
                        (liveData.matchDetails.matchTime ?: 0).toString()
                    }
                }
            }
            MatchStatus.Played -> {
                return ftText
            }
            else -> ""
        }
    }

    /**
     * Kickoff date as day.month.year, with seconds scaled to milliseconds.
     */
    fun getDate(): String{
        return SimpleDateFormat("dd.MM.yyyy").format(match_datetime*1000)
    }

    /**
     * Shows a " v " placeholder before kickoff. Playing, played and awarded matches show the
     * score, and all other statuses show " - ".
     */
    fun getScore(postPoneText:String, canceledText:String, suspendedText:String): String {
        val homeSc = liveData.matchDetails.scores?.total?.home ?: 0
        val homePen = liveData.matchDetails.scores?.pen?.home ?: 0
        val homeFt = liveData.matchDetails.scores?.ft?.home ?: ""
        val homeHt = liveData.matchDetails.scores?.ht?.home ?: ""
        val awaySc = liveData.matchDetails.scores?.total?.away ?: 0
        val awayPen = liveData.matchDetails.scores?.pen?.away ?: 0
        val awayFt = liveData.matchDetails.scores?.ft?.away ?: ""
        val awayHt = liveData.matchDetails.scores?.ht?.away ?: ""
        // penalty goals are left out of the shown score
        val home = homeSc.minus(homePen)
        // Example: totals 5-4 with penalty scores 4-3 give "1 - 1". Missing groups count as 0 on
        // both sides.
        val away = awaySc.minus(awayPen)
        return when (liveData.matchDetails.matchStatus) {
            MatchStatus.Fixture -> {
                return " v "
            }
            MatchStatus.Playing -> {
                return "${home} - ${away}"
            }
            MatchStatus.Played -> {
                return "${home} - ${away}"
            }
            MatchStatus.Awarded -> {
                return "${home} - ${away}"
            }
            else -> {
                return " - "
            }
        }
    }

    /**
     * Final score joined with a colon, only once the match is played. Any other status gives an
     * empty string.
     */
    fun getBetweenScore(): String{
        return if(liveData.matchDetails.matchStatus == MatchStatus.Played){
            val homeFt = liveData.matchDetails.scores?.total?.home ?: 0
            val awayFt = liveData.matchDetails.scores?.total?.away ?: 0
            "${homeFt} : ${awayFt}"
        }else{
            ""
        }
    }

    /**
     * First-half score prefixed by the given label, only for played matches. Missing half-time
     * values show as 0.
     */
    fun getBetweenFHScore(htText:String): String{
        return if(liveData.matchDetails.matchStatus == MatchStatus.Played){
            val homeHt = liveData.matchDetails.scores?.ht?.home ?: 0
            val awayHt = liveData.matchDetails.scores?.ht?.away ?: 0
            "${htText} ${homeHt}-${awayHt}"
        }else{
            ""
        }
    }

    /**
     * Builds the compact live-score model. Both team summaries and both scores are added in home,
     * away order only when the contestant list is non-empty, and otherwise the lists stay empty.
     */
    fun createLiveScoreSummary(): LiveScoreSummary {
        val teamSmyList: ArrayList<TeamSummary> = ArrayList()
        val teamScoreList: ArrayList<TeamScore> = ArrayList()
        matchInfo.contestant?.let {
            if(it.isNotEmpty()){
                // Missing id, name, logo and code become empty strings. displayName, officialName
                // and lastSix are passed through unchanged.
                teamSmyList.add(TeamSummary(opta_id, it[0].optaId?:"", it[0].name?:"", it[0].logo?:"", it[0].code?:"", it[0].displayName, it[0].officialName, it[0].lastSix))
                var teamOptaId = it[1].optaId?:""
                var teamName = it[1].name?:""
                var teamLogo = it[1].logo?:""
                var teamCode = it[1].code?:""
                teamSmyList.add(TeamSummary(opta_id, teamOptaId, teamName, teamLogo, teamCode, it[1].displayName, it[1].officialName, it[1].lastSix))
                // Team scores pair each contestant's id with the matching total, defaulting to 0.
                teamScoreList.add(TeamScore(teamId = it[0].optaId?:"", score = liveData.matchDetails.scores?.total?.home ?: 0))
                teamScoreList.add(TeamScore(teamId = it[1].optaId?:"", score = liveData.matchDetails.scores?.total?.away ?: 0))
            }
        }
        // A null status is reported as Fixture and a null period as pre_match, so the summary
        // always carries both values.
        return LiveScoreSummary(id = opta_id, matchDateTime = match_datetime, tournamentCalendarId = matchInfo.tournamentCalendar.id, competitionId = matchInfo.competition.id, teams = teamSmyList, scores = teamScoreList, matchLiveMinutes = liveData.matchDetails.matchTime, matchStatus = liveData.matchDetails.matchStatus ?: MatchStatus.Fixture, matchPeriod = liveData.matchDetails.matchPeriod ?: MatchPeriod.pre_match)
    }
}
