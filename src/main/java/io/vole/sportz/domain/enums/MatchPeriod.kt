/*
 * Snake_case match phases, including the pauses between regular time, extra time and penalties;
 * MatchPeriodCaps is a different, shorter set.
 */
package io.vole.sportz.domain.enums

enum class MatchPeriod {
    first_half,
    second_half,
    extra_time_first_half,
    extra_time_second_half,
    penalty_shootout,
    half_time,
    end_of_second_half_before_extra_time,
    extra_time_half_time,
    end_of_extra_time_before_penalties,
    full_time,
    before_penalties,
    pre_match,
    unknown
}
