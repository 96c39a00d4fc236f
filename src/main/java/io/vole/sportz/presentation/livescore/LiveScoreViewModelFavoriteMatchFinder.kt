/*
 * Acts as a function value that picks a match from a league response by the favorite target's id.
 */
package io.vole.sportz.presentation.livescore

import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.LeagueResponse
import io.vole.sportz.domain.model.MatchDetailResponse

class LiveScoreViewModelFavoriteMatchFinder(
    private val favoriteTarget: FavoriteTarget
) : Function1<LeagueResponse?, MatchDetailResponse?> {

    override fun invoke(it: LeagueResponse?): MatchDetailResponse? {
        // A null league, null matches or no equal opta_id gives null; on duplicates the first
        // match wins.
        return it?.matches?.firstOrNull { it.opta_id == favoriteTarget.id }
    }
}
