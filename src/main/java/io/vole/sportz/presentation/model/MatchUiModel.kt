/*
 * Holds one match's display fields and turns its status, period and live minute into score and
 * clock strings for the UI. Both formatters branch on matchStatus, and the caller passes in every
 * label, so the model holds no text resources. While a match is Playing, getFormattedTime also
 * reads matchPeriod and matchLiveMinutes, and for fixtures it formats matchDateTime as a clock
 * time.
 */
package io.vole.sportz.presentation.model

import android.annotation.SuppressLint
import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.MatchStatus
import java.text.SimpleDateFormat

/** UI representation of a match — state is resolved to human-readable forms. */
data class MatchUiModel(
    val id: String,
    val matchDateTime: Long, //Epoch second
    val homeTeam: String,
    val awayTeam: String,
    val homeScore: Int? = null,
    val awayScore: Int? = null,
    val matchStatus: MatchStatus,
    val matchPeriod: MatchPeriod? = null,
    val matchLiveMinutes: Int? = null,
    val isLive: Boolean,
    val homeRedCards: Int,
    val awayRedCards: Int,
    val isFavorite: Boolean
) {

    /**
     * Status labels get a space on each side. A null score becomes 0, so a Playing match with no
     * scores yet reads "0 - 0". Any status not listed here yields " - ".
     */
    fun getFormattedScore(postPoneText: String, canceledText: String, suspendedText: String): String {
        return when (matchStatus) {
            MatchStatus.Postponed -> " $postPoneText "
            MatchStatus.Cancelled -> " $canceledText "
            MatchStatus.Suspended -> " $suspendedText "
            MatchStatus.Awarded, MatchStatus.Played -> "${homeScore ?: 0} - ${awayScore ?: 0}"
            MatchStatus.Playing -> "${homeScore ?: 0} - ${awayScore ?: 0}"
            MatchStatus.Fixture -> " v "
            else -> " - "
        }
    }


    /**
     * SimpleDateFormat is built here without a locale, which is what this lint suppression covers.
     * The pattern is a 24-hour hours:minutes time.
     */
    @SuppressLint("SimpleDateFormat")
    fun getFormattedTime(
        ftText:String,
        htText:String,
        postPoneText: String,
        canceledText: String,
        suspendedText: String,
        awardedText:String,
        penText:String,
        isFixtureMode: Boolean = false,
    ): String {
        if (isFixtureMode){
            // matchDateTime is in epoch seconds, so multiplying by 1000 gives the milliseconds the
            // formatter expects. The clock uses the device's default time zone. When isFixtureMode
            // is set, matchStatus is ignored.
            return SimpleDateFormat("HH:mm").format(matchDateTime.times(1000))
        } else {
            return when (matchStatus) {
                MatchStatus.Postponed -> {
                    postPoneText
                }

                MatchStatus.Cancelled -> {
                    canceledText
                }

                MatchStatus.Suspended -> {
                    suspendedText
                }

                MatchStatus.Awarded -> {
                    awardedText
                }

                MatchStatus.Played -> {
                    ftText
                }

                MatchStatus.Playing -> {
                    // A missing live minute counts as 0, so a first-half or second-half match with
                    // no minute shows "0'".
                    val liveMinutes = matchLiveMinutes ?: 0
                    when (matchPeriod) {
                        MatchPeriod.first_half -> {
                            if (liveMinutes > 45) {
                                // For stoppage time, a first-half minute of 47 gives "45+2'",
                                // while exactly 45 stays "45'".
                                val additionalMinutes = liveMinutes - 45
                                "45+$additionalMinutes'"
                            } else {
                                "$liveMinutes'"
                            }
                        }

                        MatchPeriod.second_half -> {
                            if (liveMinutes > 90) {
                                // The same rule applies at 90: minute 93 gives "90+3'".
                                val additionalMinutes = liveMinutes - 90
                                "90+$additionalMinutes'"
                            } else {
                                "$liveMinutes'"
                            }
                        }

                        // The extra-time periods show the raw minute without the added-time split.
                        MatchPeriod.extra_time_first_half ->{
                            "$liveMinutes"
                        }

                        MatchPeriod.extra_time_second_half ->{
                            "$liveMinutes"
                        }

                        MatchPeriod.penalty_shootout, MatchPeriod.before_penalties -> {
                            penText
                        }

                        MatchPeriod.half_time -> {
                            htText
                        }

                        MatchPeriod.full_time -> {
                            ftText
                        }
                        else -> ""
                    }
                }

                // A Fixture shows its kick-off time, as in fixture mode. Periods and statuses not
                // listed give an empty string.
                MatchStatus.Fixture -> {
                    SimpleDateFormat("HH:mm").format(matchDateTime.times(1000))
                }
                else -> {""}
            }
        }
    }
}
