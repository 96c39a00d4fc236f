/*
 * Renders a player's upcoming matches as score cards, each under its own header. The raw items of
 * PlayerOverviewItems are rebuilt as MatchSummary objects through Gson. A LaunchedEffect then asks
 * TeamDetailViewModel for favourite state, and each match with two identified teams becomes a
 * MatchScoreView. Card clicks navigate through navController to team or match detail. Favourite
 * toggles go both to the caller's callbacks and to the same view model instance that the effect
 * uses.
 */
package io.vole.sportz.presentation.playerdetail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import io.vole.sportz.MainActivity
import io.vole.sportz.R
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.PlayerOverviewItems
import io.vole.sportz.presentation.components.HeaderText
import io.vole.sportz.presentation.components.MatchScoreView
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace

/**
 * The modifier parameter is applied to each MatchScoreView, not to the enclosing Column or Box.
 */
@Composable
fun PlayerNextMatchView(
    navController: NavController,
    nextMatches: PlayerOverviewItems,
    modifier: Modifier = Modifier,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit
) {
    // When items is null, the composable emits nothing at all, not even the header.
    if (nextMatches.items!=null) {
        // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so every
        // card's favourite callbacks and the effect below share one view model.
        val player: TeamDetailViewModel = hiltViewModel()
        // A new Gson, with EnumTypeAdapterFactory registered, is built on every recomposition, as
        // is the list below.
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
        // Items arrive as raw Gson maps; re-serialize each one into a MatchSummary.
        val matchesItems = ArrayList<MatchSummary>()
        // items must be an ArrayList whose elements are LinkedTreeMap instances; any other runtime
        // type throws ClassCastException at these casts.
        for (item in nextMatches.items as ArrayList<*>) {
            // Each map goes to a JSON tree, then to a string, then is parsed by fromJson, so
            // MatchSummary's fields are filled by the same Gson that holds the enum adapter
            // factory.
            matchesItems.add(
                gson.fromJson(
                    gson.toJsonTree(item as LinkedTreeMap<*, *>).toString(),
                    MatchSummary::class.java
                )
            )
        }
        // Because the list is rebuilt on each recomposition, the effect reruns only when the new
        // list is not equal to the previous key.
        LaunchedEffect(key1 = matchesItems) {
            // With an empty list no favourite lookup happens, and no cards are drawn either.
            if (matchesItems.isNotEmpty()) {
                // Favourite state is fetched only for the first match's two teams. If either id is
                // null or missing, nothing is fetched.
                matchesItems[0].teams?.getOrNull(0)?.id?.let { matchesItems[0].teams?.getOrNull(1)?.id?.let { it1 -> player.getFavoriteTeams(it, it1)} }
            }
        }

        if (matchesItems.isNotEmpty()) {
            // Matches are drawn in list order, each in its own Column, so the header text repeats
            // once per valid match.
            for (teamMatchData in matchesItems) {
                // A match whose teams list is null is skipped silently.
                val list = teamMatchData.teams
                if (list != null) {
                    // This check keeps out lists without two teams carrying non-null ids, which the
                    // view below reads.
                    if (list.size >= 2 && list[0]?.id != null && list[1]?.id != null) {
                        Column() {
                            // The header always shows the overview's displayName, not anything
                            // from the match.
                            HeaderText(modifier = Modifier.padding(bottom = Space), displayName = nextMatches.displayName)
                            // Horizontal padding is applied before the clip, so the rounded
                            // corners of radius XSpace sit inside the padded area.
                            Box(
                                Modifier
                                    .padding(horizontal = XSpace)
                                    .clip(RoundedCornerShape(XSpace))
                            ) {
                                // The label strings are resolved here in composition and passed in
                                // a fixed order, which must match each getScoreBar method's
                                // parameter order.
                                val scoreActionText = teamMatchData.getScoreBarScoreText(
                                    stringResource(id = R.string.pst),
                                    stringResource(id = R.string.cnc),
                                    stringResource(id = R.string.sus),
                                    stringResource(id = R.string.awr),
                                )
                                // ht and ft are passed in the reverse order from the bottom-text
                                // call below.
                                val topText = teamMatchData.getScoreBarTopText(
                                    stringResource(id = R.string.ht),
                                    stringResource(id = R.string.ft),
                                )
                                // Nine labels are passed here, covering finished, half-time, extra
                                // time, postponed, suspended, cancelled, penalty and shootout,
                                // plus the awr label.
                                val bottomText = teamMatchData.getScoreBarBottomText(
                                    stringResource(id = R.string.ft),
                                    stringResource(id = R.string.ht),
                                    stringResource(id = R.string.et),
                                    stringResource(id = R.string.pst),
                                    stringResource(id = R.string.sus),
                                    stringResource(id = R.string.cnc),
                                    stringResource(id = R.string.penalty),
                                    stringResource(id = R.string.penalty_shootout),
                                    stringResource(id = R.string.awr),
                                )
                                // Slots 0 and 1 are read as home and away, and both ids are
                                // force-unwrapped. Matches without two teams carrying non-null ids
                                // are skipped by the check above.
                                MatchScoreView(
                                    matchId = teamMatchData.id,
                                    scoreTopTex = topText,
                                    homeId = teamMatchData.teams!![0]?.id!!,
                                    awayId = teamMatchData.teams!![1]?.id!!,
                                    homeLogo = teamMatchData.teams!![0]?.logo ?: "",
                                    awayLogo = teamMatchData.teams!![1]?.logo ?: "",
                                    homeName = (teamMatchData.teams!![0]?.displayName)
                                        ?: teamMatchData.teams!![0]?.name ?: "",
                                    awayName = (teamMatchData.teams!![1]?.displayName)
                                        ?: teamMatchData.teams!![1]?.name ?: "",
                                    homeLastSix = teamMatchData.teams!![0]?.lastSix ?: "",
                                    awayLastSix = teamMatchData.teams!![1]?.lastSix ?: "",
                                    scoreBottomText = bottomText,
                                    scoreText = scoreActionText,
                                    matchStatus = teamMatchData.matchStatus,
                                    onClickTeam = { teamID, teamName ->
                                        if (teamName.isNotEmpty()) {
                                            // Team navigation requires a non-empty name. A team
                                            // whose displayName and name are both null is given ""
                                            // above, so tapping it does nothing. A team named
                                            // "Ajax" navigates with its id.
                                            navController.navigate(
                                                Screen.TeamDetailScreen.createRoute(teamID)
                                            )
                                        }
                                    },
                                    onClickMatch = {
                                        navController.navigate(
                                            Screen.MatchDetailScreen.createRoute(
                                                teamMatchData.id
                                            )
                                        )
                                        MainActivity._dataState.value = DataState.Loading
                                    },
                                    modifier = modifier,
                                    onClickFavorite = { teamID ->
                                        onClickFavorite(teamID)
                                        player.addTeamFavorite(teamID)
                                    },
                                    onClickUnFavorite = { teamID ->
                                        onClickUnFavorite(teamID)
                                        player.deleteTeamFavorite(teamID)
                                    }
                                )
                            }
                        }
                    }
                }

            }
        }
    }

}
