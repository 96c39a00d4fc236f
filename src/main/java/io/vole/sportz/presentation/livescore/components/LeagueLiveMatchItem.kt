/*
 * Renders one league's block in the live-score list: a tappable league title followed by its
 * matches grouped by date. Matches are grouped by the date string of match_datetime, each group
 * may get a centred date header, and each match with at least one contestant becomes a
 * MatchLineItem. Title taps and match taps go to the Events listener, while favorite taps go
 * straight to onClickFavorite. Localized status labels are resolved here and handed to the match
 * object, which builds the time and score texts.
 */
package io.vole.sportz.presentation.livescore.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.vole.sportz.R
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.LeagueResponse
import io.vole.sportz.extension.favoriteTitle
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.toDateString
import io.vole.sportz.extension.toDateString2
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.presentation.components.LeagueTitle
import io.vole.sportz.presentation.livescore.Events
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.secondaryTextNormalStyle

/**
 * timeStamp decides which group counts as today's date; its default is read again on every call.
 * isFixtureMode is only forwarded to getTime, and isSearchVisible only to each MatchLineItem.
 */
@Composable
fun LeagueLiveMatchItem(
    leagueResponse: LeagueResponse,
    modifier: Modifier = Modifier,
    isSearchVisible: Boolean,
    timeStamp: Long = System.currentTimeMillis(),
    isFixtureMode: Boolean = false,
    listener: Events,
    onClickFavorite: (FavoriteTarget) -> Unit
) {
    // The rounded clip is applied before the top padding, so the padding lies inside the clipped
    // area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(XSpace))
            .padding(top = 8.toDpByScreenSize()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // league title
            LeagueTitle(
            Modifier,
            leagueResponse.competitionId,
            MaterialTheme.colors.favoriteTitle(),
            name = leagueResponse.displayName ?: (leagueResponse.competitionName ?: "")
            ) { listener.onClickLeagueDetail(it) }

            // match list
            if (leagueResponse.matches.isNotEmpty()) {
                // groupBy keeps the order in which dates first appear, so the groups and firstDate
                // follow the order of leagueResponse.matches rather than being sorted.
                val mapItems = leagueResponse.matches.groupBy {
                    it.match_datetime.toDateString()
                }

                // first date in the grouped list
                val firstDate = mapItems.keys.firstOrNull()
                // The header check compares each key with timeStamp.toDateString2(). Because the
                // third clause is already covered by the first, a header shows when this key
                // differs from that value, or when there are several groups and the first key
                // differs from it. Example: with keys 25 feb and 26 feb and today 26 feb, both
                // groups get headers. With one group equal to today, no header is drawn. If
                // today's group comes first among several, only the other groups get headers.
                mapItems.forEach { map ->
                    if (
                    // create a header if several dates in list and today's date isn't the first date
                    // eg: There are several dates in the fixture result, 25 feb, 26 feb, 27 feb. and today's date is 26 feb
                        (mapItems.size > 1 && timeStamp.toDateString2() != firstDate)
                        // create a header if the date of this group isn't today's date
                        || map.key != timeStamp.toDateString2()
                        // create a header if several dates in list, today's date isn't the first date and the date of this group is today's date
                        || (mapItems.size > 1 && timeStamp.toDateString2() != firstDate && map.key == timeStamp.toDateString2())
                    ) {
                        // The header row spans the full width with its text centred, so the date
                        // label sits over the middle of the group.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = XSpace),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = map.key,
                                modifier = Modifier.padding(horizontal = XSpace, vertical = Space),
                                color = MaterialTheme.colors.primaryText(),
                                textAlign = TextAlign.Center,
                                style = secondaryTextNormalStyle.copy(fontSize = 10.sp)
                            )
                        }
                    }

                    // Each date group is clipped to its own 10 dp rounded column, separate from
                    // the outer card's corners.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = XSpace)
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(10.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // matches of this date
                        map.value.forEachIndexed { index, response ->
                            val matchInfo = response.matchInfo
                            // A match whose contestant list is null or empty draws nothing, but it
                            // still uses up an index. As a result, the index passed to
                            // MatchLineItem is the position within the whole date group.
                            val contestants = matchInfo.contestant

                            if (contestants != null && contestants.isNotEmpty()) {
                                val id = response.opta_id
                                // The first contestant is treated as home and the second as away.
                                // A missing entry or a null name shows the tbd string instead.
                                val homeTeam = contestants.getOrNull(0)?.name ?: stringResource(id = R.string.tbd)
                                val awayTeam = contestants.getOrNull(1)?.name?: stringResource(id = R.string.tbd)

                                // time string.
                                val timeString = response.getTime(
                                    ftText = stringResource(id = R.string.ft),
                                    htText = stringResource(R.string.ht),
                                    postPoneText = stringResource(id = R.string.pst),
                                    canceledText = stringResource(R.string.cnc),
                                    suspendedText = stringResource(R.string.sus),
                                    awardedText = stringResource(R.string.awr),
                                    etText = stringResource(R.string.et),
                                    ehtText = stringResource(R.string.eht),
                                    penText = stringResource(R.string.pen),
                                    isFixtureMode = isFixtureMode
                                )

                                // score string
                                val scoreString = response.getScore(
                                    stringResource(id = R.string.pst),
                                    stringResource(id = R.string.cnc),
                                    stringResource(id = R.string.sus),
                                )
                                // Red-card counts are computed by the match object and only passed
                                // through for display.
                                val homeRedCardCount = response.homeRedCardCount()
                                val awayRedCardCount = response.awayRedCardCount()

                                val match = response.isLive

                                // A click on a row calls onItemClick, which forwards its argument
                                // to listener.onClickMatchDetail. The favorite callback is passed
                                // through unchanged, so the caller handles it directly.
                                MatchLineItem(
                                    modifier = Modifier,
                                    id = id,
                                    team1 = homeTeam,
                                    team2 = awayTeam,
                                    index = index,
                                    time = timeString,
                                    score = scoreString,
                                    isLive = match,
                                    homeRedCardCount = homeRedCardCount,
                                    awayRedCardCount = awayRedCardCount,
                                    isFavorite = response.isFavorite,
                                    isSearchVisible = isSearchVisible,
                                    onItemClick = { listener.onClickMatchDetail(it) },
                                    onFavoriteClick = onClickFavorite
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
