/*
 * Draws one match row: a favorite toggle and a team column for the home side, a score column, then
 * a team column and a favorite toggle for the away side. Data comes in as plain strings plus a
 * MatchStatus, and every click leaves through a callback. The favorite flags are local Compose
 * state seeded from TeamDetailViewModel. A tap flips that state first and then reports the team id
 * to onClickFavorite or onClickUnFavorite. Tapping a team also sets MainActivity._dataState to
 * Loading, and ScoreInfo picks its colors and styles by whether the match is Playing.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.MainActivity
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.MatchStatus
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.favoriteLiked
import io.vole.sportz.extension.favoriteRegular
import io.vole.sportz.extension.matchDetailScoreText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.subtitleText
import io.vole.sportz.extension.toSpByScreenSize
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.ui.theme.lineUpNumber
import io.vole.sportz.ui.theme.liveMatchBottomBarStyle
import io.vole.sportz.ui.theme.liveMatchScoreStyle
import io.vole.sportz.ui.theme.matchScoreBottomDefaultStyle
import io.vole.sportz.ui.theme.matchScoreTopDefaultStyle
import io.vole.sportz.ui.theme.Red
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space20
import io.vole.sportz.ui.theme.Space5
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

/**
 * The modifier parameter is not applied to the outer Column; it is handed to both TeamInfo calls
 * with weight(1f) added and to ScoreInfo with wrapContentWidth added.
 */
@Composable
fun MatchScoreView(
    modifier: Modifier,
    matchId: String,
    homeId: String,
    awayId: String,
    homeLogo: String,
    awayLogo: String,
    homeName: String,
    awayName: String,
    homeLastSix: String,
    awayLastSix: String,
    scoreTopTex: String,
    scoreText: String,
    scoreBottomText: String,
    matchStatus: MatchStatus,
    onClickTeam: (String, String) -> Unit,
    onClickMatch: (String) -> Unit,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner. Each
    // MatchScoreView keeps its own favorite flags, seeded from that instance's flags again whenever
    // they load.
    val viewModel = hiltViewModel<TeamDetailViewModel>()
    // Keying remember on homeId and the ViewModel flag keeps a local toggle across recompositions
    // but replaces it when either key changes. For example, a local true set by a tap is replaced
    // with false if the ViewModel flag changes from true to false.
    val isHomeFavoriteState = remember(homeId, viewModel.isHomeFavoriteState.value) { mutableStateOf(viewModel.isHomeFavoriteState.value) }
    val isAwayFavoriteState = remember(awayId, viewModel.isAwayFavoriteState.value) { mutableStateOf(viewModel.isAwayFavoriteState.value) }
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colors.componentBg())
            .wrapContentHeight()
            .padding(horizontal = XSpace, vertical = Space5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier
                .padding(end = XSpace)
                .wrapContentSize()
                .clickable {
                    // The local flag flips before the callback runs, so the icon redraws on the
                    // next frame whatever the callback does. One tap on an unset heart sets true
                    // and sends homeId to onClickFavorite; a second tap sets false and sends it to
                    // onClickUnFavorite.
                    if (isHomeFavoriteState.value) {
                        isHomeFavoriteState.value = false
                        onClickUnFavorite.invoke(homeId)
                    } else {
                        isHomeFavoriteState.value = true
                        onClickFavorite.invoke(homeId)
                    }
                }
                , contentAlignment = Alignment.Center) {
                // The theme extensions return a drawable resource id for the liked or regular
                // heart, and Color.Unspecified leaves the vector's own colors untinted.
                Icon(
                    imageVector = ImageVector.vectorResource(id = if (isHomeFavoriteState.value) MaterialTheme.colors.favoriteLiked() else MaterialTheme.colors.favoriteRegular()),
                    contentDescription = null,
                    modifier = Modifier
                        .width(14.dp)
                        .height(14.dp),
                    tint = Color.Unspecified,
                )
            }
            // Both team columns carry weight(1f), so they split whatever width the two favorite
            // boxes, the spacers and the score column leave over in equal halves.
            TeamInfo(
                modifier = modifier.weight(1f),
                id = homeId,
                logo = homeLogo,
                name = homeName,
                lastSix = homeLastSix,
                onClickTeam = { id, name ->
                    onClickTeam.invoke(id, name)
                }
            )
            Spacer(modifier = Modifier.width(XXSpace))
            // wrapContentWidth lets the score column take only the width of its widest text, so
            // the team columns absorb the rest.
            ScoreInfo(
                modifier = modifier.wrapContentWidth(),
                matchId = matchId,
                scoreTopText = scoreTopTex,
                scoreText = scoreText,
                scoreBottomText = scoreBottomText,
                matchStatus = matchStatus,
                onClickMatch = {
                    onClickMatch.invoke(it)
                }
            )
            Spacer(modifier = Modifier.width(XXSpace))
            TeamInfo(
                modifier = modifier.weight(1f),
                id = awayId,
                logo = awayLogo,
                name = awayName,
                lastSix = awayLastSix,
                onClickTeam = { id, name ->
                    onClickTeam.invoke(id, name)
                }
            )
            // Mirrors the home toggle using isAwayFavoriteState and awayId, so each side's
            // favorite is tracked and reported on its own.
            Box(modifier = Modifier
                .padding(start = XSpace)
                .wrapContentSize()
                .clickable {
                if (isAwayFavoriteState.value) {
                    isAwayFavoriteState.value = false
                    onClickUnFavorite.invoke(awayId)
                } else {
                    isAwayFavoriteState.value = true
                    onClickFavorite.invoke(awayId)
                }
            }, contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = if (isAwayFavoriteState.value) MaterialTheme.colors.favoriteLiked() else MaterialTheme.colors.favoriteRegular()),
                    contentDescription = null,
                    modifier = Modifier
                        .width(14.dp)
                        .height(14.dp),
                    tint = Color.Unspecified,
                )
            }
        }

    }
}

/**
 * Shows one team's logo and name over a row of recent-result markers, and makes the whole column a
 * single click target that reports the id and name.
 */
@Composable
fun TeamInfo(
    modifier: Modifier = Modifier,
    id: String,
    logo: String,
    name: String,
    lastSix: String,
    onClickTeam: (String, String) -> Unit
) {
    // The remembered interaction source, combined with indication = null below, keeps the click
    // working while drawing no ripple over the column.
    val source = remember { MutableInteractionSource() }
    // On click, onClickTeam runs first and the shared MainActivity._dataState is then set to
    // Loading, so any observer of that state sees a loading phase right after a team is chosen.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = {
                    onClickTeam.invoke(id, name)
                    MainActivity._dataState.value = DataState.Loading
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row ( modifier = Modifier
            .wrapContentHeight()
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads the logo string asynchronously into a 20dp square and fills by width;
            // nothing is drawn until the load completes.
            Image(
                painter = rememberAsyncImagePainter(
                    model = logo,
                    contentScale = ContentScale.FillWidth
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            Spacer(modifier = Modifier.width(3.dp))
            // The name is capped at one line and ellipsized, so a long name cannot push the row
            // taller or crowd the score column.
            Text(
                text = name,
                color = MaterialTheme.colors.subtitleText(),
                fontSize = 16.toSpByScreenSize() ,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = lineUpNumber,
            )
        }
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = Space20, top = Space5),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the final five characters are kept, and each one is passed to LastMatchDot in
            // order. For example, "WWDLWL" becomes "WDLWL", a three-character string passes
            // unchanged, and an empty string draws nothing.
            val last = lastSix.takeLast(5)
            last.forEachIndexed { _, c ->
                LastMatchDot(c)
            }
        }
    }
}

/**
 * Stacks three centered texts for a match and reports matchId when any part of the stack is
 * tapped.
 */
@Composable
fun ScoreInfo(
    modifier: Modifier = Modifier,
    matchId: String,
    scoreTopText: String,
    scoreText: String,
    scoreBottomText: String,
    matchStatus: MatchStatus,
    onClickMatch: (String) -> Unit
) {
    // A Playing match gets the fixed Red color for the main score, while every other status uses
    // the theme's score color.
    val textColor =
        if (matchStatus == MatchStatus.Playing)
            Red
        else
            MaterialTheme.colors.matchDetailScoreText()
    // The bottom line switches style and color together on the same Playing check, so a live match
    // shows a red bottom label in the live style.
    val bottomTextStyle =
        if (matchStatus == MatchStatus.Playing)
            liveMatchBottomBarStyle
        else
            matchScoreBottomDefaultStyle
    val bottomTextColor =
        if (matchStatus == MatchStatus.Playing)
            Red
        else
            MaterialTheme.colors.secondaryText()
    // Padding comes before clickable in the chain, so the padded area is part of the tap target.
    Column(
        modifier = modifier
            .padding(horizontal = Space)
            .wrapContentWidth()
            .wrapContentHeight()
            .clickable {
                onClickMatch.invoke(matchId)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top line always uses the theme's secondary color and the default top style, whatever
        // the match status.
        Text(
            text = scoreTopText,
            modifier = Modifier.wrapContentHeight(),
                color = MaterialTheme.colors.secondaryText(),
            textAlign = TextAlign.Center,
            style = matchScoreTopDefaultStyle
        )
        // The score size comes from toSpByScreenSize applied to 22, rather than a fixed sp value,
        // and its color is the one chosen by the Playing check.
        Text(
            text = scoreText,
            modifier = Modifier.wrapContentHeight(),
            color = textColor,
            fontSize = 22.toSpByScreenSize(),
            textAlign = TextAlign.Center,
            style = liveMatchScoreStyle
        )
        // The bottom line uses the style and color picked above, so it matches the live or default
        // look of the score.
        Text(
            text = scoreBottomText,
            modifier = Modifier.wrapContentHeight(),
            color = bottomTextColor,
            textAlign = TextAlign.Center,
            style = bottomTextStyle
        )
    }
}
