/*
 * Renders a team's upcoming matches as score cards and wires team, match and favorite clicks to
 * navigation and a view model. The season tab's items arrive untyped, so each one is re-serialized
 * through Gson, with an enum adapter, into a MatchSummary. A one-time effect asks the view model
 * for the favorite state of the two teams in the first match. Cards are drawn only when that first
 * match has both team ids. Favorite toggles go both to the caller's callbacks and to the view
 * model.
 */
package io.vole.sportz.presentation.teamdetail.components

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
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import io.vole.sportz.MainActivity
import io.vole.sportz.R
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.TeamDetailSeasonTab
import io.vole.sportz.presentation.components.HeaderText
import io.vole.sportz.presentation.components.MatchScoreView
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace

@Composable
fun TeamNextMatchView(
    navController: NavController,
    nextMatches: TeamDetailSeasonTab,
    modifier: Modifier = Modifier,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit
) {

    // When items is null, nothing is rendered and the view model is never requested, since
    // hiltViewModel is only called inside this block.
    nextMatches.items?.let {
        val viewModel: TeamDetailViewModel = hiltViewModel()
        // Items arrive as raw Gson maps; convert each one into a MatchSummary.
        val gson: Gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
        // The list is rebuilt from the raw items on every recomposition of this function.
        val items = ArrayList<MatchSummary>()
        // The casts assume Gson's default untyped result, a list of maps; an entry of any other
        // runtime type throws ClassCastException here.
        for (entry in it as ArrayList<*>) {
            items.add(
                gson.fromJson(
                    gson.toJsonTree(entry as LinkedTreeMap<*, *>).toString(),
                    MatchSummary::class.java
                )
            )
        }
        // Keyed on Unit, the effect runs once when this composable enters composition, using the
        // items of that first pass; later recompositions with different items do not run it again.
        LaunchedEffect(Unit, block = {
            if (items.isNotEmpty() &&
                !items[0].teams?.getOrNull(0)?.id.isNullOrEmpty() &&
                !items[0].teams?.getOrNull(1)?.id.isNullOrEmpty()
            ) {
                // The isNullOrEmpty checks just above ensure both ids exist, so these !!
                // assertions cannot throw.
                viewModel.getFavoriteTeams(
                    items[0].teams?.get(0)?.id!!,
                    items[0].teams?.get(1)?.id!!
                )
            }
        })

        // This repeats the effect's guard, so if the first match lacks either team id, no card is
        // shown for any match, even ones that are complete. For example, with items [A with ids
        // "1" and "2", B with a null away team], A is shown and B is dropped by the per-item check
        // below.
        if (items.isNotEmpty() &&
            (!items[0].teams?.getOrNull(0)?.id.isNullOrEmpty() &&
                    !items[0].teams?.getOrNull(1)?.id.isNullOrEmpty())
        ) {
            for (item in items) {
                // Items without two teams carrying ids are skipped; the rest are read at indexes 0
                // and 1.
                if (item.teams?.getOrNull(0)?.id != null && item.teams?.getOrNull(1)?.id != null) {
                    // Each match gets its own Column, so the tab's header text is drawn again
                    // above every card.
                    Column {
                        HeaderText(modifier = Modifier.padding(bottom = Space), displayName = nextMatches.displayName)
                        Box(
                            modifier = Modifier
                                .padding(horizontal = XSpace)
                                .clip(
                                    RoundedCornerShape(
                                        XSpace
                                    )
                                )
                        ) {
                            // Index 0 is passed as home and index 1 as away. Logos and last-six
                            // values fall back to empty strings, and names prefer displayName,
                            // then name, then an empty string. A match click navigates to the
                            // match detail route and then sets the shared data state to Loading.
                            MatchScoreView(
                                modifier = modifier,
                                matchId = item.id,
                                homeId = item.teams?.get(0)?.id!!,
                                awayId = item.teams?.get(1)?.id!!,
                                homeLogo = item.teams!![0]?.logo ?: "",
                                awayLogo = item.teams!![1]?.logo ?: "",
                                homeName = item.teams!![0]?.displayName
                                    ?: item.teams!![0]?.name ?: "",
                                awayName = item.teams!![1]?.displayName
                                    ?: item.teams!![1]?.name ?: "",
                                homeLastSix = item.teams!![0]?.lastSix ?: "",
                                awayLastSix = item.teams!![1]?.lastSix ?: "",
                                scoreTopTex = item.getScoreBarTopText(
                                    htText = stringResource(R.string.ht),
                                    ftText = stringResource(R.string.ft),
                                ),
                                scoreText = item.getScoreBarScoreText(
                                    postPoneText = stringResource(id = R.string.pst),
                                    canceledText = stringResource(id = R.string.cnc),
                                    suspendedText = stringResource(id = R.string.sus),
                                    awardedText = stringResource(id = R.string.awr)
                                ),
                                scoreBottomText = item.getScoreBarBottomText(
                                    ftText = stringResource(R.string.ft),
                                    htText = stringResource(R.string.ht),
                                    etText = stringResource(R.string.et),
                                    postPoneText = stringResource(id = R.string.pst),
                                    suspendedText = stringResource(id = R.string.sus),
                                    canceledText = stringResource(id = R.string.cnc),
                                    penaltyText = stringResource(id = R.string.penalty),
                                    penaltyShootOutText = stringResource(id = R.string.penalty_shootout),
                                    awardedText = stringResource(id = R.string.awr)
                                ),
                                matchStatus = item.matchStatus,
                                onClickTeam = { teamId, teamName ->
                                    if (teamName.isNotEmpty()) {
                                        // Navigation happens only when the reported team name is
                                        // non-empty, so a team whose displayName and name are both
                                        // missing, which gets the empty-string fallback above,
                                        // does not navigate.
                                        navController.navigate(Screen.TeamDetailScreen.createRoute(teamId))
                                    }
                                },
                                onClickMatch = {
                                    navController
                                        .navigate(Screen.MatchDetailScreen.createRoute(item.id))
                                    MainActivity._dataState.value = DataState.Loading
                                },
                                onClickFavorite = { teamId ->
                                    onClickFavorite(teamId)
                                    viewModel.addTeamFavorite(teamId)
                                },
                                onClickUnFavorite = { teamId ->
                                    onClickUnFavorite(teamId)
                                    viewModel.deleteTeamFavorite(teamId)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
