package io.vole.sportz.presentation.livescore

import android.content.Context

import io.vole.sportz.R
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.LeagueResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveScoreViewModelFavoritesLoader(
    private val context: Context,
    private val viewModel: LiveScoreViewModel
) {
    suspend operator fun invoke() {
        // Holder league titled with the favorites string, filled below with favorite matches or
        // left empty.
        val dummyEmptyResponse =
            LeagueResponse(
                context.getString(R.string.my_favorite_matches),
                "",
                "",
                "",
                context.getString(R.string.my_favorite_matches),
                ArrayList()
            )
        if (viewModel.getMatchIds().isEmpty()) {
            // Null comes first, so the next assignment is always a change.
            viewModel._favoriteMatchState.value = null
            viewModel._favoriteMatchState.value = dummyEmptyResponse
        } else {
            val ids = HashMap<String, List<String>>()
            ids["ids"] = viewModel.getMatchIds()
            val favoriteResponse = withContext(Dispatchers.IO) {
                viewModel.favoriteUseCase.getFavoriteFiltered(
                    ids,
                    FavoriteType.match
                )
            }
            // A null or empty response leaves the holder empty and the isFavorite flags untouched.
            if (favoriteResponse?.isNotEmpty() == true) {
                // Maps each target id to true; a null target throws, and duplicate ids collapse.
                val optaId = favoriteResponse.associateBy({ it.target?.id!! }, { true })

                viewModel._allMatchState.forEach {
                    // A null entry or a null match list throws.
                    it?.matches!!.forEach {
                        // Matches not in the response are reset to false.
                        it.isFavorite = optaId[it.opta_id] ?: false
                        if (it.isFavorite) dummyEmptyResponse.matches.add(it)
                    }
                }
            }
            viewModel._favoriteMatchState.value = null
            viewModel._favoriteMatchState.value = dummyEmptyResponse
        }
    }
}
