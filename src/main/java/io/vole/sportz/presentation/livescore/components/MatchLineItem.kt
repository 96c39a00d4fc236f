/*
 * Draws one row of a Compose match list: a time label pinned to the start edge, a centred row with
 * the home team, red-card badges, the score and the away team, and an optional favorite icon
 * pinned to the end edge. The row background alternates with the parity of index, and tapping
 * anywhere on the row passes the match id to onItemClick. isTeamWinner parses the score text so
 * that only the side that is ahead gets the winner text style. The favorite icon is drawn only
 * when isFavorite is non-null. Tapping it packs this row's values and the current favorite state
 * into a FavoriteTarget for onFavoriteClick.
 */
package io.vole.sportz.presentation.livescore.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.vole.sportz.R
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.extension.favoriteLiked
import io.vole.sportz.extension.favoriteRegular
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.liveScoreText
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.scoreText
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.commentUserNameStyle
import io.vole.sportz.ui.theme.liveScoreMatchItemScore
import io.vole.sportz.ui.theme.liveScoreTeam
import io.vole.sportz.ui.theme.liveScoreTimeInHomePage
import io.vole.sportz.ui.theme.winnerLiveScoreTeam

/**
 * isFavorite controls whether the favorite icon is drawn at all: null hides it, and true or false
 * picks the liked or regular drawable.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun MatchLineItem(
    modifier: Modifier = Modifier,
    id: String,
    team1: String,
    team2: String,
    index: Int,
    time: String,
    score: String,
    isLive: Boolean,
    homeRedCardCount: Int,
    awayRedCardCount: Int,
    isFavorite: Boolean? = null,
    isSearchVisible: Boolean? = false,
    onItemClick: (String) -> Unit,
    onFavoriteClick: (favoriteTarget: FavoriteTarget) -> Unit,
) {
    // Modifier order matters here: background and clickable come before padding, so the colour and
    // the tap area cover the padded edges while the children are inset. Passing indication = null
    // removes the press ripple.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color =
                        if (index.isEven()) {
                            MaterialTheme.colors.firstItemBg()
                        } else {
                            MaterialTheme.colors.secondItemBg()
                        },
                ).clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                    onItemClick(id)
                }.padding(
                    horizontal = XSpace,
                    vertical = 6.dp,
                ),
    ) {
        // The time label has a fixed 50dp width. The Row below starts 54dp in, which leaves a 4dp
        // gap so the team names never run under the time.
        Text(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .width(50.dp)
                    .align(Alignment.CenterStart),
            text = time,
            color = if (isLive) MaterialTheme.colors.liveScoreText() else MaterialTheme.colors.scoreText(),
            style = if (isLive) liveScoreTeam else liveScoreTimeInHomePage,
            maxLines = 1,
        )

        // The 24dp end padding keeps the away team name clear of the favorite icon, which is
        // aligned to CenterEnd in the same Box.
        Row(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .wrapContentHeight()
                    .padding(start = 54.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Both team texts use weight(1f), so they split the leftover width equally and the
            // score stays in the middle of the Row. End alignment pulls the home name up against
            // the score.
            Text(
                modifier = Modifier.wrapContentHeight().weight(1f),
                text = team1,
                color = MaterialTheme.colors.primaryText(),
                style = if (isTeamWinner(score, true)) winnerLiveScoreTeam else liveScoreTeam,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.End,
            )
            // The 16dp slot is always laid out, even with no red card, so the score does not shift
            // sideways when a card appears.
            Box(modifier = Modifier.width(16.dp)) {
                if (homeRedCardCount > 0) {
                    Image(
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .height(15.dp)
                                .fillMaxWidth(),
                        painter = painterResource(id = R.drawable.icon_red_card),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                    )
                    // A single card shows only the image. From two cards up, the count is drawn
                    // centred on top of the card image.
                    if (homeRedCardCount > 1) {
                        Text(
                            text = homeRedCardCount.toString(),
                            style = commentUserNameStyle,
                            modifier =
                                Modifier
                                    .align(Alignment.Center),
                        )
                    }
                }
            }

            // In Compose, an explicit fontSize argument takes precedence over the font size in
            // liveScoreMatchItemScore, so the score is always drawn at 16sp.
            val fontSize = 16.sp
            Text(
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                text = score,
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                fontSize = fontSize,
                style = liveScoreMatchItemScore,
                maxLines = 1,
            )
            Box(modifier = Modifier.width(16.dp)) {
                if (awayRedCardCount > 0) {
                    Image(
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .height(17.dp)
                                .fillMaxWidth(),
                        painter = painterResource(id = R.drawable.icon_red_card),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                    )
                    if (awayRedCardCount > 1) {
                        Text(
                            text = awayRedCardCount.toString(),
                            style = commentUserNameStyle,
                            modifier =
                                Modifier
                                    .align(Alignment.Center),
                        )
                    }
                }
            }
            Text(
                modifier = Modifier.wrapContentHeight().weight(1f),
                text = team2,
                color = MaterialTheme.colors.primaryText(),
                style = if (isTeamWinner(score, false)) winnerLiveScoreTeam else liveScoreTeam,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // it is the current favorite state, and it is passed as the last FavoriteTarget argument
        // so the handler knows whether this tap likes or unlikes the match. tint =
        // Color.Unspecified keeps the drawable's own colours.
        isFavorite?.let {
            Icon(
                modifier =
                    Modifier
                        .padding(end = XSpace)
                        .width(12.dp)
                        .height(12.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = {
                            onFavoriteClick(
                                FavoriteTarget(
                                    id,
                                    FavoriteType.match,
                                    "",
                                    "",
                                    team1,
                                    team2,
                                    time,
                                    score,
                                    isLive,
                                    homeRedCardCount,
                                    awayRedCardCount,
                                    it,
                                ),
                            )
                        }),
                painter =
                    painterResource(
                        if (it) MaterialTheme.colors.favoriteLiked() else MaterialTheme.colors.favoriteRegular(),
                    ),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Returns true only when the score reads as exactly two integers separated by a hyphen and the
 * requested side has the higher number. For example, "3 - 1" gives true for the first team and
 * false for the second, and "2-2" gives false for both.
 */
fun isTeamWinner(
    score: String,
    isFirstTeam: Boolean,
): Boolean {
    val parts = score.split("-")
    // Text without a hyphen, such as "vs", yields one part. A leading minus, as in "-1-2", yields
    // three parts. Both cases count as no winner.
    if (parts.size != 2) return false
    val first = parts[0].trim().toIntOrNull()
    // Parts that are blank or not purely numeric, such as "1 (p)" or the halves of "-", become
    // null here and return false on the next line.
    val second = parts[1].trim().toIntOrNull()
    // A draw gives no winner, so neither team name gets the winner style.
    if (first == null || second == null || first == second) return false
    return if (isFirstTeam) first > second else second > first
}
