/*
 * Draws a horizontal strip of live-score cards for one feed insert, where each card shows a
 * match's status or time, both teams' logos and codes, and their scores. LiveScoreSummaryView
 * reads the insert's items as observable LiveScoreSummary states and derives the card size from
 * the screen width. It then lays the cards out in a LazyRow, with LiveMatchItem drawing each match
 * and EmptyItem drawing grey placeholders that pad the row to three cards. Tapping a match card
 * passes that match's id to the caller's onMatchClick.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.enums.MatchStatus
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.LiveScoreSummary
import io.vole.sportz.extension.blackWhite
import io.vole.sportz.extension.feedLiveMatchItemBg
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.commentStyle
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.Gray4
import io.vole.sportz.ui.theme.liveScoreTime
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace
import java.text.SimpleDateFormat

/**
 * Draws nothing when the insert has no items or an empty list. The caller's modifier is applied to
 * the LazyRow, not to the outer navy Column, so it cannot change the navy backdrop or the spacers
 * above and below the row.
 */
@Composable
fun LiveScoreSummaryView(
    insert: FeedInsert,
    modifier: Modifier = Modifier,
    onMatchClick: (String) -> Unit
) {
    if (insert.items == null) return
    // The cast assumes items holds an ArrayList of MutableState<LiveScoreSummary>; each card reads
    // match.value, so a change to a state redraws that card.
    val matches = insert.items as ArrayList<MutableState<LiveScoreSummary>>
    if (matches.isEmpty()) return

    val state = rememberLazyListState()
    val coroutinesScope = rememberCoroutineScope()
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // The 32dp is subtracted from the screen width before dividing by 2.5, so about two and a half
    // cards are visible and the row hints that it scrolls. For example, a 392dp screen gives (392
    // - 32) / 2.5 = 144dp per card, and a height of 144 / 7 * 5 ≈ 102.9dp, which is a 7:5 card.
    // Because remember has no key, both values are kept across recompositions of this call site.
    val itemWidth = remember { (configuration.screenWidthDp - 32) / 2.5f }
    val itemHeight = remember { (itemWidth / 7) * 5 }

    Column(modifier = Modifier.background(NavyBlue)) {
        Spacer(modifier = Modifier.height(XXSpace))
        LazyRow(
            modifier = modifier
                .height(itemHeight.dp),
            state = state
        ) {
            // A leading gap matches the gap placed after every card, so the first card is inset as
            // much as the cards are spaced.
            item {
                Spacer(modifier = Modifier.width(XSpace))
            }

            items(matches) { match ->
                LiveMatchItem(
                    itemWidth,
                    match.value,
                    onMatchClick
                )
                Spacer(modifier = Modifier.width(XSpace))
            }

            // Fill the row up to three cards with placeholders
            if (3 - matches.size > 0) {
                repeat(3 - matches.size) {
                    item {
                        EmptyItem(itemWidth)
                        Spacer(modifier = Modifier.width(XSpace))
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(XSpace))
    }
}

/**
 * Needs summary.teams to hold at least two entries, since both rows index teams[0] and teams[1]
 * directly. The click handler has no visual indication and only passes summary.id to onMatchClick.
 */
@Composable
private fun LiveMatchItem(itemWidth: Float, summary: LiveScoreSummary, onMatchClick: (String) -> Unit) {
    // The date pattern uses the device's default locale, and remember keeps one formatter per card
    // instead of building one on every recomposition.
    val format = remember { SimpleDateFormat("dd.MM.yyyy") }
    Column(
        modifier = Modifier
            .width(itemWidth.dp)
            .fillMaxHeight()
            .background(MaterialTheme.colors.feedLiveMatchItemBg())
            .padding(XSpace)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                onMatchClick.invoke(summary.id)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the Playing, Played and the five listed statuses draw a status line; any other
        // status leaves that line empty, but the spacer and team rows below still appear.
        when (summary.matchStatus) {
            MatchStatus.Postponed, MatchStatus.Suspended, MatchStatus.Cancelled, MatchStatus.Awarded, MatchStatus.Fixture -> {
                // For a not-yet-played or interrupted match on today's date, the localized status
                // labels are handed to getTime. On any other day the card shows the match date
                // instead, and matchDateTime is multiplied by 1000 because it is held in seconds
                // and SimpleDateFormat expects milliseconds.
                Text(
                    text = if (summary.isSameDate(System.currentTimeMillis()))
                        summary.getTime(
                            stringResource(id = R.string.final_time),
                            stringResource(id = R.string.half_time),
                            stringResource(id = R.string.postponed),
                            stringResource(id = R.string.canceled),
                            stringResource(id = R.string.suspended),
                            stringResource(id = R.string.awarded)
                        ) else format.format(summary.matchDateTime * 1000),
                    style = liveScoreTime
                )
            }
            // A live match always shows the live icon followed by getTime's text, whatever its
            // date.
            MatchStatus.Playing -> {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_live),
                        contentDescription = null,
                        modifier = Modifier
                            .width(15.dp)
                            .height(12.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    Text(
                        text =
                        summary.getTime(
                            stringResource(id = R.string.final_time),
                            stringResource(id = R.string.half_time),
                            stringResource(id = R.string.postponed),
                            stringResource(id = R.string.canceled),
                            stringResource(id = R.string.suspended),
                            stringResource(id = R.string.awarded)
                        ),
                        style = liveScoreTime
                    )
                }
            }
            // A finished match shows the final-time label rather than a clock or a date.
            MatchStatus.Played -> {
                Text(
                    text = stringResource(id = R.string.final_time),
                    style = liveScoreTime
                )
            }
            else -> {}
        }

        Spacer(modifier = Modifier.height(Space))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = XSpace),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberAsyncImagePainter(summary.teams[0].logo),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(Space))
            Text(
                text = summary.teams[0].code ?: "",
                color = MaterialTheme.colors.blackWhite(),
                style = dialogItem
            )
            // The weighted spacer takes up all remaining width, so the score sits at the right
            // edge of the card whatever the length of the team code.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = if (summary.scores.isNotEmpty()) {
                    val score = summary.scores.firstOrNull { it.teamId == summary.teams[0].id }
                    score?.score?.toString() ?: "-"
                } else "-",
                color = MaterialTheme.colors.blackWhite(),
                style = dialogItem
            )
        }

        Spacer(modifier = Modifier.height(5.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = XSpace),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberAsyncImagePainter(summary.teams[1].logo),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(Space))
            Text(
                text = summary.teams[1].code ?: "",
                color = MaterialTheme.colors.blackWhite(),
                style = dialogItem
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = if (summary.scores.isNotEmpty()) {
                    // The same lookup as in the first row, keyed on the second team's id.
                    val score = summary.scores.firstOrNull { it.teamId == summary.teams[1].id }
                    score?.score?.toString() ?: "-"
                } else "-",
                color = MaterialTheme.colors.blackWhite(),
                style = dialogItem
            )
        }
    }
}

/**
 * The placeholder card has the same width, full height, background and padding as a match card, so
 * mixed rows line up. It has no click handler and shows only a grey stadium icon over the
 * live-score label.
 */
@Composable
private fun EmptyItem(itemWidth: Float) {
    Column(
        modifier = Modifier
            .width(itemWidth.dp)
            .fillMaxHeight()
            .background(MaterialTheme.colors.feedLiveMatchItemBg())
            .padding(XSpace),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_stadium2),
            contentDescription = null,
            modifier = Modifier
                .width(25.dp)
                .height(22.dp),
            tint = Gray4
        )
        Spacer(modifier = Modifier.height(Space))
        Text(
            text = stringResource(id = R.string.live_score),
            color = Gray4,
            style = commentStyle
        )
    }
}
