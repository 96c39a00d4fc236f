package io.vole.sportz.presentation.livescore

import io.vole.sportz.domain.model.MatchDetailResponse

class LiveScoreViewModelMatchDatetimeComparator : Comparator<MatchDetailResponse> {

    /**
     * Sorts by match_datetime, ascending; compareValues puts null values first.
     */
    override fun compare(a: MatchDetailResponse, b: MatchDetailResponse): Int {
        return compareValues(a.match_datetime, b.match_datetime)
    }
}
