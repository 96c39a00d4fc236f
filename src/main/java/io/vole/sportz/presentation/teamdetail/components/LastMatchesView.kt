/*
 * Shows a team's recent matches as a horizontally scrolling row of score cards. LastMatchesView
 * turns the season tab's untyped items into MatchSummary objects, drops matches without a usable
 * first team, and builds one TeamLastMatchItem card per remaining match. Each card stacks two
 * TeamItemInfo rows, home above away, plus a TeamResultIndicator bar whose colour getResultColor
 * picks from the viewed team's side. Tapping a card navigates to the match detail route and then
 * sets the shared MainActivity._dataState to Loading.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import io.vole.sportz.MainActivity
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.TeamDetailSeasonTab
import io.vole.sportz.domain.model.TeamSummary
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.presentation.components.HeaderText
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.Green
import io.vole.sportz.ui.theme.DirtyWhite
import io.vole.sportz.ui.theme.Red
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.TeamLoserName
import io.vole.sportz.ui.theme.TeamWinnerName
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import java.util.ArrayList

/**
 * Emits no layout at all when the tab is null, its items are null, or the converted list is empty,
 * because it returns before the Column.
 */
@Composable
fun LastMatchesView(
    teamId: String,
    tab: TeamDetailSeasonTab?,
    modifier: Modifier = Modifier,
    navController: NavController,
) {
    // Items arrive as generic Gson maps; re-serialize each one into a MatchSummary
    val lastMatches = if (tab?.items != null) {
        // Registering the adapter factory means any type it handles is read through it while
        // MatchSummary is parsed.
        val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
        val list = ArrayList<MatchSummary>()
        // tab.items must be an ArrayList whose every element is a LinkedTreeMap; any other shape
        // makes these casts throw rather than skipping the item. Each map becomes a JSON tree, is
        // printed to a string, and is parsed again as MatchSummary.
        for (item in tab.items as ArrayList<*>) {
            list.add(gson.fromJson(gson.toJsonTree(item as LinkedTreeMap<*, *>).toString(), MatchSummary::class.java))
        }
        list
    } else {
        null
    }

    if (lastMatches.isNullOrEmpty()) {
        return
    }

    Column(){
        HeaderText(
            modifier = Modifier.padding(bottom = Space),
            displayName = tab?.displayName
        )
        Row(
            modifier = modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Puts an XSpace gap before the first card, and a Space12 gap follows every card that
            // is drawn.
            Spacer(modifier = modifier.width(XSpace))
            lastMatches.forEach {
                // Drops matches with no teams, or whose first team has a null or empty id. This
                // guard is what lets the non-null assertions on the first team and its id below
                // hold. The second team is optional and read with getOrNull, so a one-team match
                // still renders with a null away side.
                if(it.teams.isNullOrEmpty() || it.teams[0]?.id.isNullOrEmpty()){
                    return@forEach
                }

                // Missing full-time scores default to 0, so a match without them shows 0–0 and
                // neither row is styled as the winner. The click handler navigates to the match
                // detail route first and only then sets MainActivity._dataState to Loading.
                TeamLastMatchItem(
                    modifier = modifier.clip(RoundedCornerShape(XSpace)),
                    matchId = it.id,
                    winnerSide = it.winner,
                    homeTeamContestant = it.teams?.get(0),
                    awayTeamContestant = it.teams?.getOrNull(1),
                    homeTeamId = it.teams?.get(0)?.id!!,
                    lookUpTeamId = teamId,
                    homeTeamLogo = it.teams!![0]?.logo,
                    homeTeamScore = it.periodScores?.ft?.home ?: 0,
                    awayTeamLogo = it.teams!!.getOrNull(1)?.logo,
                    awayTeamScore = it.periodScores?.ft?.away ?: 0,
                    onMatchClick = { matchId ->
                        navController.navigate(Screen.MatchDetailScreen.createRoute(matchId))
                        MainActivity._dataState.value = DataState.Loading
                    }
                )
                Spacer(modifier = modifier.width(Space12))
            }
        }
    }
}

/**
 * Builds one fixed 150 by 100 dp card with the result bar on its start side. Row styling comes
 * only from the scores: 3–1 marks home as winner, and 1–1 marks neither. The bar colour instead
 * comes from winnerSide, so the two can disagree.
 */
@Composable
fun TeamLastMatchItem(
    modifier: Modifier = Modifier,
    matchId: String,
    lookUpTeamId: String,
    winnerSide: String?,
    homeTeamContestant: TeamSummary?,
    awayTeamContestant: TeamSummary?,
    homeTeamId: String,
    homeTeamLogo: String?,
    homeTeamScore: Int,
    awayTeamLogo: String?,
    awayTeamScore: Int,
    onMatchClick: (String) -> Unit,
){
    // The click uses a remembered interaction source and a null indication, so taps show no
    // ripple. The whole card calls onMatchClick with this matchId.
    Box(modifier = modifier
        .width(150.dp)
        .height(100.dp)
        .background(color = MaterialTheme.colors.componentBg())
        .clip(RoundedCornerShape(XSpace))
        .padding(
            end = Space12,
        )
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                onMatchClick(matchId)
            }
        ),
        contentAlignment = Alignment.TopStart
    ){
        Column(modifier = modifier.align(Alignment.Center)) {
            TeamItemInfo(
                modifier =modifier,
                contestant = homeTeamContestant,
                logo = homeTeamLogo,
                score = homeTeamScore,
                isWinner = homeTeamScore>awayTeamScore
            )
            Spacer(modifier = modifier.height(XXSpace))
            TeamItemInfo(
                modifier =modifier,
                contestant = awayTeamContestant,
                logo = awayTeamLogo,
                score = awayTeamScore,
                isWinner = awayTeamScore>homeTeamScore,
                isAwayTeam = true
            )
        }
        // Drawn after the Column, so it is placed above the rows and aligned to the card's start
        // edge.
        TeamResultIndicator(modifier = modifier,
            lookUpTeamId = lookUpTeamId, homeTeamId = homeTeamId, winnerSide = winnerSide)
    }
}

/**
 * Lays out one side's row: logo, team code if present, then score. A winner row uses the
 * primaryText colour and TeamWinnerName style. Every other row, including both rows of a draw,
 * uses secondaryText and TeamLoserName.
 */
@Composable
private fun TeamItemInfo(
    modifier: Modifier = Modifier,
    contestant: TeamSummary?,
    logo: String?,
    score: Int,
    isWinner: Boolean,
    isAwayTeam: Boolean = false
){
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = modifier.width(XXSpace))
        // The logo URL is loaded asynchronously through Coil's painter. Color.Unspecified keeps
        // the image's own colours instead of tinting it.
        Icon(
            painter = rememberAsyncImagePainter(logo),
            contentDescription = null,
            modifier = modifier.size(25.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = modifier.width(XSpace))
        // The code Text is left out when the contestant or its code is null. A weight with
        // fill=false lets a long code shrink and end in an ellipsis, so the score after it stays
        // in the row.
        contestant?.code?.let {
            Text(
                modifier = modifier.weight(1f, fill = false),
                text = contestant.code,
                color = if(isWinner) MaterialTheme.colors.primaryText() else MaterialTheme.colors.secondaryText(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (isWinner) TeamWinnerName else TeamLoserName
            )
        }
        Spacer(modifier = modifier.width(Space))

        Text(
            text = score.toString(),
            color = if(isWinner) MaterialTheme.colors.primaryText() else MaterialTheme.colors.secondaryText(),
            maxLines = 1,
            style = if (isWinner) TeamWinnerName else TeamLoserName
        )
        Spacer(modifier = modifier.width(Space))
    }
}

/**
 * The BoxScope receiver lets the bar align itself to the card's CenterStart. It draws a 4 dp by 41
 * dp strip that is rounded only on its end corners.
 */
@Composable
private fun BoxScope.TeamResultIndicator(
    modifier: Modifier,
    lookUpTeamId: String,
    homeTeamId: String,
    winnerSide: String?
) {
    // isHomeTeam is true only when the viewed team's id equals the first team's id. Any other id
    // is treated as the away side.
    Box(
        modifier = modifier
            .align(Alignment.CenterStart)
            .width(4.dp)
            .height(41.dp)
            .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
            .background(
                getResultColor(
                    isHomeTeam = lookUpTeamId == homeTeamId,
                    result = winnerSide,
                )
            )
    )
}

/**
 * Colours the result from the viewed team's point of view. For example, result "away" gives Green
 * when isHomeTeam is false and Red when it is true. Any other result, including null, gives
 * DirtyWhite.
 */
private fun getResultColor(isHomeTeam:Boolean, result: String?): Color {
    return if (result == "home") {
        if(isHomeTeam) Green else Red
    } else if (result == "away") {
        if (isHomeTeam) Red else Green
    } else {
        DirtyWhite
    }
}
