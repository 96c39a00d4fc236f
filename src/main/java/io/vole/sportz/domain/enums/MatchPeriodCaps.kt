/*
 * Uppercase periods; this set adds MATCH_STARTED and leaves out MatchPeriod's between-phase pause
 * entries.
 */
package io.vole.sportz.domain.enums

enum class MatchPeriodCaps {
    FIRST_HALF,
    SECOND_HALF,
    EXTRA_TIME_FIRST_HALF,
    EXTRA_TIME_SECOND_HALF,
    PENALTY_SHOOTOUT,
    HALF_TIME,
    FULL_TIME,
    MATCH_STARTED,
    PRE_MATCH,
    unknown
}
