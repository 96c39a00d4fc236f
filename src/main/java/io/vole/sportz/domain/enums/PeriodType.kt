/*
 * Period transition events in camelCase, running from matchStarted through penaltyShootout and
 * fullTime, with unknown last.
 */
package io.vole.sportz.domain.enums

enum class PeriodType {
    matchStarted,
    halfTime,
    secondHalfStarted,
    endOfSecondHalfBeforeExtraTime,
    extraTimeFirstHalfStarted,
    extraTimeHalfTime,
    extraTimeSecondHalfStarted,
    extraTimeSecondHalfEnded,
    penaltyShootout,
    fullTime,
    unknown
}
