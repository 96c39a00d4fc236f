/*
 * Draws a fixed-size card that sums up one past match: the two team logos side by side near the
 * top, the score below them, and a thin coloured bar on the bottom edge that shows how the
 * looked-up team did. Tapping the card passes matchId to onMatchClick. The bar's colour comes from
 * getResultColor, which is told whether the looked-up team is home and which side the winner id
 * belongs to. The logos load asynchronously through Coil from the given logo values.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.dialogTitle
import io.vole.sportz.ui.theme.DirtyWhite
import io.vole.sportz.ui.theme.Green
import io.vole.sportz.ui.theme.Red
import io.vole.sportz.ui.theme.XSpace

/**
 * The caller's modifier comes first in the chain, so whatever it adds applies outside the fixed
 * 105 by 83 dp size. No away team id is passed in, so any id other than homeTeamId counts as away.
 * The clickable comes after the horizontal padding, so it covers only the area inside the XSpace
 * insets.
 */
@Composable
fun LastMatchItem(
    modifier: Modifier = Modifier,
    matchId: String,
    lookUpTeamId: String,
    winnerTeamId: String?,
    homeTeamId: String,
    homeTeamLogo: String?,
    homeTeamScore: Int,
    awayTeamLogo: String?,
    awayTeamScore: Int,
    onMatchClick: (String) -> Unit
) {
    // Remembered so the same source survives recomposition; since indication is null, a tap shows
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .width(105.dp)
            .height(83.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.firstItemBg())
            .padding(horizontal = XSpace)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Only the id goes back to the caller; the other match details stay inside this
                // card.
                onMatchClick(
                    matchId
                )
            }


    ) {
        // The row fills the card's width and Arrangement.Center centres the pair as one group of
        // 26 + 16 + 26 = 68 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top

        ) {
            // Unspecified tint keeps the logo's own colours instead of the icon's default tint,
            // and the null contentDescription treats the logo as decorative.
            Icon(

                painter = rememberAsyncImagePainter(homeTeamLogo),
                contentDescription = null, modifier = Modifier.size(26.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(16.dp))
            Icon(

                painter = rememberAsyncImagePainter(awayTeamLogo),
                contentDescription = null, modifier = Modifier.size(26.dp),
                tint = Color.Unspecified
            )
        }
        // Set 11 dp above the bottom edge so the score clears the 3 dp result bar that shares the
        // BottomCenter alignment.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 11.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {

            // The three fixed widths of 27, 12 and 27 dp make 66 dp, which keeps the colon in the
            // same place whatever the score is. A score too wide for 27 dp is cut to one line with
            // an ellipsis.
            Text(
                text = homeTeamScore.toString(),
                modifier = Modifier
                    .width(27.dp),
                color = MaterialTheme.colors.primaryText(),
                style = dialogTitle,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Same style and width rules as the scores, so the separator lines up with them.
            Text(
                text = ":",
                modifier = Modifier
                    .width(12.dp),
                color = MaterialTheme.colors.primaryText(),
                style = dialogTitle,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The away score mirrors the home score's width, which keeps the row symmetric about
            // the colon.
            Text(
                text = awayTeamScore.toString(),
                modifier = Modifier
                    .width(27.dp),
                color = MaterialTheme.colors.primaryText(),
                style = dialogTitle,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // A 3 dp bar at the bottom edge with only its top corners rounded. Its colour shows the
        // looked-up team's result, and that team counts as away whenever its id differs from
        // homeTeamId. The winner's team id is read as its side; null is a draw.
        Box(
            Modifier
                .align(Alignment.BottomCenter)
                .width(30.dp)
                .height(3.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                )
                .background(
                    getResultColor(
                        lookUpTeamId == homeTeamId,
                        winnerTeamId?.let { if (it == homeTeamId) "home" else "away" }
                    )
                )
        )
    }
}

// Green if the looked-up team won, red if it lost, dirty white for any other result.
private fun getResultColor(isHomeTeam: Boolean, result: String?): Color {
    // Only the exact strings "home" and "away" select a colour; null or any other string falls
    // through to DirtyWhite.
    return if (result == "home") {
        // For example, if the home side won and the looked-up team is home, the result is Green;
        // if it is away, the result is Red.
        if (isHomeTeam) Green else Red
    } else if (result == "away") {
        // If the away side won and the looked-up team is away (isHomeTeam false), the result is
        // Green.
        if (isHomeTeam) Red else Green
    } else {
        // This is also the colour for a draw, because the caller passes null when winnerTeamId is
        // null.
        DirtyWhite
    }

}
