/*
 * Holds a match's status, period, length, periods and score; status, period and match time are
 * var, so they can change after creation.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.MatchStatus

data class MatchDetails(
    val periodId: Int,
    var matchStatus: MatchStatus?,
    val winner: String?,
    val matchLengthMin: Int?,
    val matchLengthSec: Int?,
    val period: List<Period?>?,
    val scores: Score?,
    var matchPeriod: MatchPeriod?,
    var matchTime: Int?
)
