/*
 * Draws a horizontal strip of live-match cards for one feed insert, padding it with placeholder
 * cards when there are few matches. LiveMatchesView unwraps the insert's items, works out the card
 * size from the screen width, and fills a LazyRow. LiveMatchItem draws each card: a status line
 * chosen by match status, then a home row and an away row, each with a logo, a code and a score.
 * EmptyItem draws the placeholders at the same size. A tap on a card sends the match's opta_id up
 * through onMatchClick.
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
import io.vole.sportz.domain.model.MatchDetailResponse
import io.vole.sportz.extension.blackWhite
import io.vole.sportz.extension.feedLiveMatchItemBg
import io.vole.sportz.ui.theme.commentStyle
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.Gray4
import io.vole.sportz.ui.theme.liveScoreTime
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import java.text.SimpleDateFormat

@Composable
fun LiveMatchesView(insert: FeedInsert, modifier: Modifier = Modifier, onMatchClick: (String) -> Unit) {
    // With no items, nothing is composed at all, not even the navy background or the spacers.
    if (insert.items == null) return
    val items = insert.items as ArrayList<MutableState<MatchDetailResponse>>
    // An empty list also draws nothing, so placeholder cards appear only when at least one real
    // match exists.
    if (items.isEmpty()) return

    // The list state is handed to the LazyRow below so the scroll position is kept across
    // recompositions.
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Sizes cards so about two and a half fit across the screen after 32 dp of margin. For
    // example, 392 dp gives (392 - 32) / 2.5 = 144 dp. remember has no key, so the value stays as
    // first computed while this composable stays in composition.
    val itemWidth = remember { (screenWidth - 32) / 2.5f }
    // Card height is five sevenths of the width: 144 / 7 * 5 ≈ 102.9 dp. It sets the row height,
    // and both card kinds fill it with fillMaxHeight.
    val itemRatio = remember { itemWidth / 7 * 5 }

    // The navy background sits on the outer Column, while the caller's modifier goes to the
    // LazyRow together with the computed height.
    Column(modifier = Modifier.background(NavyBlue)) {
        Spacer(modifier = Modifier.height(XXSpace))
        LazyRow(
            modifier = modifier.height(itemRatio.dp),
            state = scrollState,
        ) {
            // A leading spacer item insets the first card by XSpace. Each card then adds its own
            // trailing spacer, so gaps stay even.
            item {
                Spacer(modifier = Modifier.width(XSpace))
            }
            // Each element is read through .value when its card is composed. No key is given, so
            // items are tracked by position.
            items(
                count = items.size,
                key = null,
                itemContent = {
                    val item = items[it]
                    LiveMatchItem(itemWidth, item.value, onMatchClick)
                    Spacer(modifier = Modifier.width(XSpace))
                },
            )
            // Pad the row with placeholders so at least three cards are shown
            if (3 - items.size > 0) {
                // For example, one match adds 2 placeholders and two matches add 1. Three or more
                // skip this block.
                repeat(3 - items.size) {
                    item {
                        EmptyItem(itemWidth)
                        Spacer(modifier = Modifier.width(XSpace))
                    }
                }
            }
        }
        // Adds a bottom gap below the row inside the navy background.
        Spacer(modifier = Modifier.height(XSpace))
    }
}

@Composable
private fun LiveMatchItem(itemWidth: Float, response: MatchDetailResponse, onMatchClick: (String) -> Unit) {
    // The formatter is remembered so it is not rebuilt on every recomposition. It uses the
    // device's default locale and time zone.
    val simpleDateFormat = remember {
        SimpleDateFormat("dd.MM.yyyy")
    }
    val modifier = Modifier
        .width(itemWidth.dp)
        .fillMaxHeight()
        .background(MaterialTheme.colors.feedLiveMatchItemBg())
        .padding(XSpace)
    Column(
        modifier = modifier.clickable(interactionSource = remember {
            MutableInteractionSource()
        }, indication = null) {
            // indication = null turns off the ripple, so a tap gives no visual feedback. It only
            // reports the match id.
            onMatchClick(response.opta_id)
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The status picks the top line. Playing shows the live icon and getTime text. Played
        // shows the final-time label. Fixture, Postponed, Awarded and Cancelled show getTime text
        // on the same day and a date otherwise. Any other status leaves the line empty.
        when (response.liveData.matchDetails.matchStatus) {
            MatchStatus.Playing -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_live),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .width(15.dp)
                            .height(12.dp),
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    // The nine localized labels are passed by position, so their order must match
                    // getTime's parameters.
                    Text(
                        text = response.getTime(
                            stringResource(R.string.final_time),
                            stringResource(R.string.half_time),
                            stringResource(R.string.postponed),
                            stringResource(R.string.canceled),
                            stringResource(R.string.suspended),
                            stringResource(R.string.awarded),
                            stringResource(R.string.et),
                            stringResource(R.string.eht),
                            stringResource(R.string.pen),
                        ),
                        style = liveScoreTime,
                    )
                }
            }
            MatchStatus.Played -> {
                Text(text = stringResource(R.string.final_time), style = liveScoreTime)
            }
            MatchStatus.Fixture, MatchStatus.Postponed, MatchStatus.Awarded, MatchStatus.Cancelled -> {
                // isSameDate is checked against the current clock at composition time, so the
                // choice is only re-evaluated when this card recomposes.
                val dateString = if (response.isSameDate(System.currentTimeMillis())) response.getTime(
                    stringResource(R.string.final_time),
                    stringResource(R.string.half_time),
                    stringResource(R.string.postponed),
                    stringResource(R.string.canceled),
                    stringResource(R.string.suspended),
                    stringResource(R.string.awarded),
                    stringResource(R.string.et),
                    stringResource(R.string.eht),
                    stringResource(R.string.pen),
                ) else {
                    // match_datetime is treated as seconds and scaled to milliseconds for the
                    // formatter. For example, 86400 becomes 86,400,000 ms.
                    simpleDateFormat.format(response.match_datetime * 1000)
                }
                Text(text = dateString, style = liveScoreTime)
            }
            else -> {}
        }
        Spacer(modifier = Modifier.height(Space))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = XSpace),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first contestant fills the home row. A null list leaves the row empty, and an
            // empty list returns from the Row content early.
            response.matchInfo.contestant?.let { contestants ->
                if (contestants.isEmpty()) return@Row
                Image(
                    painter = rememberAsyncImagePainter(model = contestants[0].logo),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Spacer(modifier = Modifier.width(Space))
                // A missing code is shown as blank text rather than failing.
                Text(text = contestants[0].code ?: "", color = MaterialTheme.colors.blackWhite(), style = dialogItem)
                // The weighted spacer takes the free width, pushing the score to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // A missing scores object, total or home value shows "-". Any present value is
                // turned into text with toString.
                Text(
                    text = (response.liveData.matchDetails.scores?.total?.home ?: "-").toString(),
                    color = MaterialTheme.colors.blackWhite(),
                    style = dialogItem,
                )
            }
        }
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = XSpace),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The away row needs at least two contestants. With only one, the home row is drawn
            // and this row stays empty.
            response.matchInfo.contestant?.let { contestants ->
                if (contestants.size < 2) return@Row
                Image(
                    painter = rememberAsyncImagePainter(model = contestants[1].logo),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Spacer(modifier = Modifier.width(Space))
                Text(text = contestants[1].code ?: "", color = MaterialTheme.colors.blackWhite(), style = dialogItem)
                Spacer(modifier = Modifier.weight(1f))
                // Same fallback as the home score, but reading the away total.
                Text(
                    text = (response.liveData.matchDetails.scores?.total?.away ?: "-").toString(),
                    color = MaterialTheme.colors.blackWhite(),
                    style = dialogItem,
                )
            }
        }
    }
}

@Composable
private fun EmptyItem(itemWidth: Float) {
    // Uses the same width, height, background and padding as a live card, so placeholders line up
    // with real cards.
    val modifier = Modifier
        .width(itemWidth.dp)
        .fillMaxHeight()
        .background(MaterialTheme.colors.feedLiveMatchItemBg())
        .padding(XSpace)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_stadium2),
            contentDescription = null,
            modifier = Modifier.width(25.dp).height(22.dp),
            tint = Gray4,
        )
        Spacer(modifier = Modifier.height(Space))
        // A gray stadium icon and the live-score label mark the card as an empty slot. It has no
        // click handler.
        Text(text = stringResource(R.string.live_score), color = Gray4, style = commentStyle)
    }
}
