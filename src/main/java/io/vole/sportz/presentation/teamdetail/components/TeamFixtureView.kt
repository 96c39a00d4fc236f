/*
 * Renders a team's fixtures tab as a scrolling list with one entry per competition: an optional
 * tappable league header followed by a rounded card of match rows. When a new fixture response
 * arrives, an effect finds the first competition holding a not-yet-played match and jumps the list
 * to it, offset by that match's position within the competition. Each row treats the match's first
 * two teams as home and away, receives localized status abbreviations for its time and score text,
 * and gets red card counts per side and the winner id. Taps on headers and rows navigate through
 * the shared NavController.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.domain.enums.MatchStatus
import io.vole.sportz.domain.model.TeamDetailFixtureTab2
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.domain.enums.CardType2
import io.vole.sportz.presentation.components.LeagueTitle
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.Space
import kotlinx.coroutines.launch

/**
 * Takes the whole fixture response and the viewed team's id. A null teamId reaches every row as an
 * empty string, and modifier styles each competition card rather than the list itself.
 */
@Composable
internal fun TeamFixtureView(
    navController: NavController,
    fixtureResponse: TeamDetailFixtureTab2,
    modifier: Modifier = Modifier,
    teamId: String?
) {
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // Holds the lazy-list index of the competition to scroll to. It is -1 when no competition has
    // an upcoming fixture, and in that case no scroll happens.
    val competitionIndex = remember {
        mutableIntStateOf(0)
    }
    // Scroll to the first competition that still has an upcoming fixture
    LaunchedEffect(fixtureResponse) {
        // With items [all played, has fixture, has fixture] this yields 1. A null items list
        // yields 0, and a list without fixtures yields -1.
        competitionIndex.intValue =
            fixtureResponse.items?.indexOfFirst { it1 -> it1?.matches?.any { it?.matchStatus == MatchStatus.Fixture } == true } ?: 0
        if (competitionIndex.intValue != -1) {
            // Position of the first upcoming match inside the chosen competition. It falls back to
            // 0 when that competition or its matches are missing, so the scroll lands on the
            // competition's top.
            val firstFixture = fixtureResponse.items?.getOrNull(competitionIndex.intValue)?.matches
                ?.indexOfFirst { it?.matchStatus == MatchStatus.Fixture } ?: 0
            // The scroll runs in the composition-scoped coroutine scope rather than the effect's
            // own coroutine, so a restart of the effect on a new response does not cancel a scroll
            // already launched.
            coroutineScope.launch {
                // The offset is in pixels, 40 per match row, so the first upcoming match of the
                // competition scrolled to at index 3 gives 120 px.
                lazyListState.scrollToItem(
                    competitionIndex.intValue,
                    firstFixture * 40
                )
            }
        }
    }

    // Nothing is drawn, not even the top spacer, when items is null or empty.
    if (!fixtureResponse.items.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(Space))
        LazyColumn(state = lazyListState) {
            // Each competition produces exactly one lazy item and nothing comes before them, which
            // lets the effect use a competition's list index directly as the scrollToItem index.
            // The non-null assertion relies on the emptiness check above.
            itemsIndexed(items = fixtureResponse.items!!) { _, competition ->
                Spacer(modifier = Modifier.height(height = XXSpace))
                // The header appears only when the competition object is present. A null id falls
                // back to "".
                competition?.competition?.let {
                    LeagueTitle(
                        modifier = Modifier,
                        id = it.id ?: "",
                        name = it.displayName ?: "",
                    ) {
                        // The header shows an empty id when id is null, but a tap only navigates
                        // when a real id exists.
                        if (competition.competition.id != null) {
                            navController.navigate(
                                Screen.LeagueDetailScreen.createRoute(
                                    competition.competition.id
                                )
                            )
                        }
                    }
                }
                val matches = competition?.matches
                // A competition with null or empty matches shows only its header, with no card.
                if (!matches.isNullOrEmpty()) {
                    // Padding comes before clip and background, so the rounded card is inset by
                    // XSpace on both sides instead of reaching the list edges.
                    Column(
                        modifier =
                            modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = XSpace)
                                .clip(RoundedCornerShape(XSpace))
                                .background(MaterialTheme.colors.firstItemBg()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // index counts every entry, including null matches and matches without an
                        // id that get skipped, so rows [no id, A] give A index 1.
                        matches.forEachIndexed { index, match ->
                            match?.id?.let {
                                // Teams at positions 0 and 1 act as home and away. A missing name
                                // becomes the tbd string and a missing opta_id becomes an empty
                                // string.
                                TeamMatchLineItem(
                                    navController = navController,
                                    id = it,
                                    team1 =
                                    match.teams?.getOrNull(0)?.name
                                        ?: stringResource(id = R.string.tbd),
                                    team2 =
                                    match.teams?.getOrNull(1)?.name
                                        ?: stringResource(id = R.string.tbd),
                                    homeId =
                                    match.teams?.getOrNull(0)?.opta_id ?: "",
                                    awayId =
                                    match.teams?.getOrNull(1)?.opta_id ?: "",
                                    teamId = teamId ?: "",
                                    index = index,
                                    time =
                                    match.getDate(
                                        ftText =
                                        stringResource(id = R.string.ft),
                                        htText =
                                        stringResource(id = R.string.ht),
                                        postPoneText =
                                        stringResource(id = R.string.pst),
                                        canceledText =
                                        stringResource(id = R.string.cnc),
                                        suspendedText =
                                        stringResource(id = R.string.sus),
                                        awardedText =
                                        stringResource(id = R.string.awr),
                                        penText =
                                        stringResource(id = R.string.pen),
                                    ),
                                    score =
                                    match.getScoreText(
                                        postPoneText =
                                        stringResource(id = R.string.pst),
                                        canceledText =
                                        stringResource(id = R.string.cnc),
                                        suspendedText =
                                        stringResource(id = R.string.sus),
                                        awardedText =
                                        stringResource(id = R.string.awr)
                                    ),
                                    isLive = match.matchStatus ==
                                            MatchStatus.Playing,
                                    isCompleted = (match.matchStatus ==
                                            MatchStatus.Played) && (match.periodScores != null),
                                    homeRedCardCount = match.card?.count {
                                        // Counts only redCard entries whose teamId equals the home
                                        // opta_id. With cards [home red, home yellow, away red],
                                        // home gets 1, and a null card list gives 0.
                                        it.teamId == match.teams?.getOrNull(0)?.opta_id && it.type == CardType2.redCard
                                    } ?: 0,
                                    awayRedCardCount = match.card?.count {
                                        it.teamId == match.teams?.getOrNull(1)?.opta_id && it.type == CardType2.redCard
                                    } ?: 0,
                                    winnerId = match.getWinnerId(),
                                    isFixture = match.matchStatus ==
                                            MatchStatus.Fixture
                                )
                            }
                        }
                    }
                }
            }
            // Trailing bottom spacer. As the last lazy item, its index equals the number of
            // competitions, so it never matches a scroll target computed by the effect.
            item {
                Spacer(modifier = Modifier.height(XXSpace))
            }
        }
    }
}
