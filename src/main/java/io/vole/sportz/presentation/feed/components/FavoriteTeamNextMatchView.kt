/*
 * Renders a horizontally scrolling feed section of upcoming matches, each drawn as a fixed-size
 * tappable card. The list-level overload unpacks a FeedInsert's items, stops early when there are
 * none, then draws a divider, a header and one card per NextMatch through the single-match
 * overload. Each card layers league info, a notification icon, both contestants around the local
 * time and date, and the stadium inside one Box using alignments. Tapping a card passes that
 * match's optaId to the caller-supplied onClickMatch.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.NextMatch
import io.vole.sportz.extension.names
import io.vole.sportz.presentation.feed.FeedDivider
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.commentStyle
import io.vole.sportz.ui.theme.commentTimeStyle
import io.vole.sportz.ui.theme.commentUserNameStyle
import io.vole.sportz.ui.theme.ItemBgGray2
import io.vole.sportz.ui.theme.sectionTitleStyle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun FavoriteTeamNextMatchItem(insert: FeedInsert, onClickMatch: (optaId: String) -> Unit) {
    // A null items list returns before anything is emitted, so neither the divider nor the header
    // appears.
    val items = insert.items ?: return
    // Items are read as NextMatch entries from here on, which is what makes the inner call pick
    // the single-match overload.
    val list = items as ArrayList<NextMatch>

    // An empty list also skips the divider, so the section leaves no trace in the feed.
    if (list.isEmpty()) return

    // The divider is drawn only once at least one match is known to exist.
    FeedDivider()
    // The header is the first lazy item rather than a separate element, so it scrolls away with
    // the cards instead of staying pinned.
    LazyRow(modifier = Modifier.fillMaxSize()) {
        item {
            // List Header
            Text(
                modifier = Modifier.padding(bottom = XSpace),
                text = stringResource(R.string.next_matches),
                style = sectionTitleStyle
            )
        }

        // Each card is followed by an XSpace gap, including the last one.
        items(list) {
            // This is not recursion: `it` is a NextMatch, so the call resolves to the card
            // overload of the same name.
            FavoriteTeamNextMatchItem(it, onClickMatch)
            Spacer(Modifier.width(XSpace))
        }
    }
}

@Composable
fun FavoriteTeamNextMatchItem(nextMatch: NextMatch, onClickMatch: (String) -> Unit) {
    // Remembered so the same source survives recompositions; with indication set to null below,
    // taps produce no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Clip comes before background so the gray fill gets the rounded corners. Padding comes before
    // clickable, so taps on the outer XSpace ring of the card do not fire onClickMatch.
    val modifier = Modifier
        .width(242.dp)
        .height(127.dp)
        .clip(RoundedCornerShape(10.dp))
        .background(ItemBgGray2)
        .padding(XSpace)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onClickMatch(nextMatch.optaId)
            }
        )

    // Children are positioned only by align: league row top-left, bell top-right, teams in the
    // center and stadium at bottom center.
    Box(modifier, contentAlignment = Alignment.TopStart) {

        // Name of the league
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When leagueInfo is null, the league name falls back to an empty string and the logo
            // painter receives a null model.
            val leagueInfo = nextMatch.leagueInfo

            // Color.Unspecified keeps the remote logo's own colors instead of tinting it.
            Icon(
                painter = rememberAsyncImagePainter(leagueInfo?.leagueLogo),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified
            )
            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = leagueInfo?.leagueName ?: "",
                style = commentUserNameStyle,
            )
        }

        // Notification icon
        Icon(
            painter = painterResource(R.drawable.icon_notification),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(alignment = Alignment.TopEnd),
            tint = Color.Unspecified
        )

        // The row needs 160dp for the two team columns plus two XXSpace gaps and the time column,
        // all inside 242dp minus the XSpace padding on each side.
        Row(modifier = Modifier.align(alignment = Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            // Index 0 is shown as home and index 1 as away, so contestant must hold at least two
            // entries or indexing throws. The fixed 80dp width keeps both sides equal, so the time
            // column stays centered whatever the name lengths.
            Column(modifier = Modifier.width(80.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Home logo icon
                Icon(
                    painter = rememberAsyncImagePainter(nextMatch.contestant[0].logo),
                    contentDescription = null,
                    modifier = Modifier.size(35.dp),
                    tint = Color.Unspecified
                )
                // The 5dp start padding shifts the centered name slightly right within its column,
                // and long names are cut to one line with an ellipsis.
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = nextMatch.contestant[0].names(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = commentStyle
                )
            }
            // Match hours and date
            Spacer(modifier = Modifier.width(XXSpace))

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // A missing localTime still occupies a blank line above the date.
                Text(text = nextMatch.localTime ?: "", style = commentStyle)
                // localDate is passed on as-is; its formatting is done by Utils.getMatchDateShort.
                Text(text = Utils.getMatchDateShort(nextMatch.localDate), style = commentStyle)
            }

            // Away logo icon
            Spacer(modifier = Modifier.width(XXSpace))
            // This mirrors the home column, reading contestant index 1.
            Column(modifier = Modifier.width(80.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    rememberAsyncImagePainter(nextMatch.contestant[1].logo),
                    contentDescription = null,
                    modifier = Modifier.size(35.dp),
                    tint = Color.Unspecified
                )
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = nextMatch.contestant[1].names(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = commentStyle,
                )
            }
        }
        Row(modifier = Modifier.align(Alignment.BottomCenter), verticalAlignment = Alignment.CenterVertically) {
            // Stadium icon & name
            Icon(
                painter = painterResource(R.drawable.icon_stadium_gray),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified
            )

            // The gap between the icon and the stadium name is this Space plus the text's own 5dp
            // start padding.
            Spacer(modifier = Modifier.width(Space))

            // A null stadium leaves the icon shown beside empty text.
            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = nextMatch.stadium ?: "",
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = commentTimeStyle
            )
        }
    }
}
