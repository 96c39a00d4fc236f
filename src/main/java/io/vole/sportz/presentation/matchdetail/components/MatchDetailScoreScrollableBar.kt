/*
 * Draws the pinned header of a match detail screen: a top bar with a match favorite toggle, a thin
 * divider, and a score view for the first two teams of the match summary. It draws nothing when
 * the summary is null or either of the first two teams has no id. Once both ids are known, a
 * one-time effect asks the team view model to load the favorite state of those two teams. Match
 * favorite clicks send a "team1 - team2" message to the caller and then a request to the match
 * view model. Team favorite clicks from the score view send the team id to the caller and then to
 * the team view model.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.TeamSummary
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.logoText
import io.vole.sportz.extension.mainBg
import io.vole.sportz.presentation.components.MatchScoreView
import io.vole.sportz.presentation.components.TopBarLogoWithFavorite
import io.vole.sportz.presentation.matchdetail.MatchDetailsViewModel
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.ui.theme.XSpace

@Composable
fun MatchDetailScoreScrollableBar(
    navController: NavController,
    modifier: Modifier,
    matchSummary: State<MatchSummary?>,
    isFavorite: State<Boolean>,
    onClickFavorite: (msg: String) -> Unit,
    onClickUnFavorite: (msg: String) -> Unit,
    onClickTeam: (teamId: String, teamName: String) -> Unit,
    viewModel: MatchDetailsViewModel = hiltViewModel(),
    teamViewModel: TeamDetailViewModel = hiltViewModel()
) {
    if (matchSummary.value == null) {
        return
    }
    val teams = matchSummary.value?.teams
    // Nothing to show without both teams
    if (teams.isNullOrEmpty() || teams.size < 2) {
        return
    }
    // List elements are nullable, so a null team gives a null id here and is caught by the check
    // below.
    val team1: TeamSummary? = teams[0]
    val team2: TeamSummary? = teams[1]
    val team1Id: String? = team1?.id
    val team2Id: String? = team2?.id
    // These checks on the same summary value are what make the later teams!!, [0]!! and id!! reads
    // hold.
    if (team1Id.isNullOrEmpty() || team2Id.isNullOrEmpty()) {
        return
    }
    // Keyed on Unit, so it runs once per entry into composition; a later summary with different
    // teams does not trigger a new lookup.
    LaunchedEffect(Unit) {
        teamViewModel.getFavoriteTeams(team1Id, team2Id)
    }
    // zIndex(1f) draws this column above lower-z siblings in the same parent, and the opaque
    // background keeps content behind it from showing through.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f)
            .background(MaterialTheme.colors.mainBg()),
    ) {
        Spacer(modifier = Modifier.height(XSpace))
        TopBarLogoWithFavorite(
            modifier = modifier.background(MaterialTheme.colors.mainBg()),
            navController = navController,
            id = matchSummary.value?.id.toString(),
            logo = MaterialTheme.colors.logoText(),
            favoriteType = FavoriteType.match,
            isFavorite = isFavorite.value,
            onFavoriteClick = { match ->
                if (match.isFavorite) {
                    // The message is built from the match object handed back by the top bar, not
                    // from matchSummary.
                    val removeMessage: String = "${match.team1} - ${match.team2}"
                    onClickUnFavorite(removeMessage)
                    // The caller is notified before the delete request is sent, so its message
                    // does not depend on how the request turns out.
                    viewModel.deleteMatchFavoriteRequest(match.id)
                } else {
                    val addMessage: String = "${match.team1} - ${match.team2}"
                    onClickFavorite(addMessage)
                    // The add branch uses the same message format as removal, so the caller's two
                    // callbacks tell the cases apart.
                    viewModel.addMatchFavoriteRequest(match)
                }
            },
        )
        // A 1 dp full-width box filled with the divider color separates the top bar from the score
        // view.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colors.divider())
        )
        if (matchSummary.value != null) {
            // Team names fall back from displayName to name to an empty string; for example, a
            // null displayName with name "X" shows "X". The summary's text helpers get the status
            // labels as localized strings and pick the ones that match its state.
            MatchScoreView(
                modifier = modifier,
                matchId = matchSummary.value!!.id,
                homeId = matchSummary.value!!.teams!![0]!!.id!!,
                homeLogo = matchSummary.value!!.teams!![0]!!.logo ?: "",
                homeName = matchSummary.value!!.teams!![0]!!.displayName
                    ?: matchSummary.value!!.teams!![0]!!.name ?: "",
                homeLastSix = matchSummary.value!!.teams!![0]!!.lastSix ?: "",
                awayId = matchSummary.value!!.teams!![1]!!.id!!,
                awayLogo = matchSummary.value!!.teams!![1]!!.logo ?: "",
                awayName = matchSummary.value!!.teams!![1]!!.displayName
                    ?: matchSummary.value!!.teams!![1]!!.name ?: "",
                awayLastSix = matchSummary.value!!.teams!![1]!!.lastSix ?: "",
                scoreText = matchSummary.value!!.getScoreBarScoreText(
                    stringResource(id = R.string.pst),
                    stringResource(id = R.string.cnc),
                    stringResource(id = R.string.sus),
                    stringResource(id = R.string.awr)
                ),
                scoreTopTex = matchSummary.value!!.getScoreBarTopText(
                    stringResource(id = R.string.ht),
                    stringResource(id = R.string.ft)
                ),
                scoreBottomText = matchSummary.value!!.getScoreBarBottomText(
                    stringResource(id = R.string.ft),
                    stringResource(id = R.string.ht),
                    stringResource(id = R.string.et),
                    stringResource(id = R.string.pst),
                    stringResource(id = R.string.sus),
                    stringResource(id = R.string.cnc),
                    stringResource(id = R.string.penalty),
                    stringResource(id = R.string.penalty_shootout),
                    stringResource(id = R.string.awr)
                ),
                matchStatus = matchSummary.value!!.matchStatus,
                onClickTeam = { id, name -> onClickTeam(id, name) },
                onClickMatch = {},
                onClickFavorite = { teamId ->
                    onClickFavorite(teamId)
                    teamViewModel.addTeamFavorite(teamId)
                },
                onClickUnFavorite = { teamId ->
                    onClickUnFavorite(teamId)
                    teamViewModel.deleteTeamFavorite(teamId)
                },
            )
        }
    }
}
