/*
 * Draws the "who wins" prediction card for a feed insert, using only the first prediction in it.
 * If the user has answered, or the expire time has passed, it shows three result rows with vote
 * percentages and bars. A missing expire time counts as 0, so it is treated as expired. Otherwise
 * it shows three tappable choices (home "1", draw "0", away "2"), and a tap calls onChoiceClick
 * with the insert, the match id and the picked ChoiceItem. WhoWinsPredictionResultItem and
 * PredictionProgressIndicator build the result rows, and PredictionItem builds each choice.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.extension.ceilToInt
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.ui.theme.Gray3
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space24
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.afterPredictionTitleStyle
import io.vole.sportz.ui.theme.predictionTeamNameStyle
import io.vole.sportz.ui.theme.predictionTitleStyle

@Composable
fun PredictionView(insert: FeedInsert, onChoiceClick: (FeedInsert, String, ChoiceItem) -> Unit) {
    // Use the first prediction item from feed insert.
    if (insert.items == null) return
    // The items are read as MutableState<Prediction> entries. Reading .value below inside
    // composition makes this card recompose when that state is given a new Prediction.
    val items = insert.items as ArrayList<MutableState<Prediction>>
    // An empty list renders nothing, just like a null list.
    if (items.isEmpty()) return

    // Only index 0 is shown; any further predictions in the insert are ignored.
    val prediction = items[0].value

    // The card is at least 152dp tall in both branches and grows with its content.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .defaultMinSize(minHeight = 152.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colors.componentBg(), RoundedCornerShape(XSpace))
    ) {
        // If the user has voted or the prediction has expired, show the results.
        if ((prediction.userAnswer != null) ||
            ((prediction.expireTime ?: 0) < (System.currentTimeMillis()))) {
            // Results branch: one title and three rows (home, draw, away) in a fixed order, with
            // no user interaction.
            Column {
                // Top inset
                Spacer(modifier = Modifier.height(13.dp))

                // Title
                MatchDetailWhoWinsAfterPrediction(stringResource(R.string.who_wins))
                Spacer(modifier = Modifier.height(13.dp))

                // Content
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Home
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The bar value parses the string with any '%' sign removed. Anything
                        // toFloatOrNull rejects gives 0f and an empty bar.
                        val percentage = prediction.votePercentage?.home?.replace("%", "")?.toFloatOrNull()?: 0f
                        // The label is rounded by hand. If the fractional part is 0.5 or more, the
                        // value goes to ceilToInt; otherwise toInt truncates it. For example,
                        // "62.3%" gives 62 and "47.5%" goes to ceilToInt. Negative values always
                        // take the toInt path, because their fractional difference is never
                        // positive. A null or unparseable value gives "", so the label becomes
                        // just "%".
                        val percentText = prediction.votePercentage?.home
                            ?.replace("%", "")
                            ?.toDoubleOrNull()
                            ?.let {
                                when{
                                    it - it.toInt() >= 0.5 -> {
                                        return@let it.ceilToInt()
                                    }
                                    else -> {
                                        return@let it.toInt()
                                    }
                                }
                            }?.toString()?: ""

                        // Progress is the percentage divided by 100, for example 62.3 becomes
                        // 0.623. The row is green only if it matches userAnswer. An expired
                        // prediction with no answer therefore shows all three rows in red.
                        WhoWinsPredictionResultItem(
                            teamName = prediction.choice?.home ?: "",
                            teamPercentageText = "%${percentText}",
                            progress = if (percentage == 0f) 0f else percentage / 100,
                            color = if (prediction.userAnswer == ChoiceItem.home) Color.Green else Color.Red
                        )
                    }

                    // Keeps an XSpace gap between the result rows.
                    Spacer(modifier = Modifier.height(XSpace))

                    // Draw
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // The draw row repeats the home row's parsing, rounding and colour rule,
                        // using votePercentage.draw and choice.draw.
                        val percentage = prediction.votePercentage?.draw?.replace("%", "")?.toFloatOrNull()?: 0f
                        val percentText = prediction.votePercentage?.draw
                            ?.replace("%", "")
                            ?.toDoubleOrNull()
                            ?.let {
                                when{
                                    it - it.toInt() >= 0.5 -> {
                                        return@let it.ceilToInt()
                                    }
                                    else -> {
                                        return@let it.toInt()
                                    }
                                }
                            }?.toString()?: ""

                        // The draw bar is green only when the user picked ChoiceItem.draw.
                        WhoWinsPredictionResultItem(
                            teamName = prediction.choice?.draw ?: "",
                            teamPercentageText = "%${percentText}",
                            progress = if (percentage == 0f) 0f else percentage / 100,
                            color = if (prediction.userAnswer == ChoiceItem.draw) Color.Green else Color.Red
                        )
                    }

                    // Same XSpace gap before the away row.
                    Spacer(modifier = Modifier.height(XSpace))

                    // Away
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // The away row repeats the same steps, using votePercentage.away and
                        // choice.away.
                        val percentage = prediction.votePercentage?.away?.replace("%", "")?.toFloatOrNull()?: 0f
                        val percentText = prediction.votePercentage?.away
                            ?.replace("%", "")
                            ?.toDoubleOrNull()
                            ?.let {
                                when{
                                    it - it.toInt() >= 0.5 -> {
                                        return@let it.ceilToInt()
                                    }
                                    else -> {
                                        return@let it.toInt()
                                    }
                                }
                            }?.toString()?: ""
                        // The away bar is green only when the user picked ChoiceItem.away.
                        WhoWinsPredictionResultItem(
                            teamName = prediction.choice?.away ?: "",
                            teamPercentageText = "%${percentText}",
                            progress = if (percentage == 0f) 0f else percentage / 100,
                            color = if (prediction.userAnswer == ChoiceItem.away) Color.Green else Color.Red
                        )
                    }
                }
                // The bottom inset is larger than the 13dp top inset, so the result card has more
                // room below its bars.
                Spacer(modifier = Modifier.height(Space24))
            }
        } else {
            // Choice branch: shown only while userAnswer is null and expireTime is still in the
            // future.
            Column {
                // Top inset
                Spacer(modifier = Modifier.height(XXSpace))

                // Title
                MatchDetailWhoWins(stringResource(R.string.who_wins))

                // Content
                Spacer(modifier = Modifier.height(Space12))
                // Three columns with equal weight each take a third of the row's width, so the
                // choices stay evenly spaced whatever the team name lengths.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Home is labelled "1" and reports ChoiceItem.home with the prediction's
                        // matchId.
                        PredictionItem(
                            prediction = prediction,
                            onClick = {
                                onChoiceClick(insert, prediction.matchId, ChoiceItem.home)
                            },
                            teamNumber = "1",
                            teamName = prediction.choice?.home?: ""
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Draw is labelled "0" and reports ChoiceItem.draw.
                        PredictionItem(
                            prediction = prediction,
                            onClick = {
                                onChoiceClick(insert, prediction.matchId, ChoiceItem.draw)
                            },
                            teamNumber = "0",
                            teamName = prediction.choice?.draw?: ""
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Away is labelled "2" and reports ChoiceItem.away.
                        PredictionItem(
                            prediction = prediction,
                            onClick = {
                                onChoiceClick(insert, prediction.matchId, ChoiceItem.away)
                            },
                            teamNumber = "2",
                            teamName = prediction.choice?.away?: ""
                        )
                    }
                }

                // Bottom inset
                Spacer(modifier = Modifier.height(XXSpace))
            }
        }
    }
}

/**
 * Centres the title in a 30dp-high full-width row using predictionTitleStyle. It is used only in
 * the choice branch.
 */
@Composable
private fun MatchDetailWhoWins(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier
                .wrapContentHeight()
                .defaultMinSize(minWidth = 20.dp),
            style = predictionTitleStyle,
            color = MaterialTheme.colors.primaryText(),
        )
    }
}

/**
 * Same layout as MatchDetailWhoWins but with afterPredictionTitleStyle. It is used only in the
 * results branch, so the two states can style the title differently.
 */
@Composable
private fun MatchDetailWhoWinsAfterPrediction(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .wrapContentHeight()
                .defaultMinSize(minWidth = 20.dp),
            style = afterPredictionTitleStyle,
            color = MaterialTheme.colors.primaryText(),
        )
    }
}


/**
 * Draws a 9dp rounded bar on a Gray3 track. Callers pass progress as a fraction of the full bar,
 * for example 0.623 for 62.3%.
 */
@Composable
private fun PredictionProgressIndicator(progress: Float, pColor: Color) {
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .height(9.dp)
            .clip(RoundedCornerShape(4.dp)),
        color = pColor,
        backgroundColor = Gray3,
        strokeCap = StrokeCap.Round
    )
}

/**
 * Emits the numbered circle, a spacer and the team name straight into the caller's Column, so they
 * stack vertically. Both the circle's number and the name are clickable with no ripple (indication
 * is null). Each one calls onClick only while prediction.userAnswer is null, and does nothing if
 * onClick is null.
 */
@Composable
private fun PredictionItem(prediction: Prediction, onClick: (() -> Unit)?, teamNumber: String, teamName: String) {
    // Team number
    Box(
        modifier = Modifier
            .size(47.dp)
            .clip(CircleShape)
            .border(1.dp, MaterialTheme.colors.primaryText(), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Each clickable gets its own remembered interaction source, so it survives recomposition
        // and press state is not shared between the number and the name.
        val interactionSource1 = remember { MutableInteractionSource() }
        Text(
            text = teamNumber,
            style = predictionTitleStyle,
            color = MaterialTheme.colors.primaryText(),
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource1,
                    indication = null,
                ) {
                    // The check reads the prediction passed in at the last composition. Once an
                    // answer is recorded and the card recomposes, this item is no longer shown.
                    if (prediction.userAnswer == null) {
                        onClick?.invoke()
                    }
                },
            textAlign = TextAlign.Center
        )
    }
    // Space12 separates the circle from the team name below it.
    Spacer(modifier = Modifier.height(Space12))
    // Team name
    val interactionSource2 = remember { MutableInteractionSource() }
    // The team name is limited to one line and ellipsized, so a long name cannot push the
    // equal-width columns out of line.
    Text(
        text = teamName,
        style = predictionTeamNameStyle,
        color = MaterialTheme.colors.primaryText(),
        modifier = Modifier
            .defaultMinSize(minHeight = 20.dp)
            .clickable(
                interactionSource = interactionSource2,
                indication = null,
            ) { if (prediction.userAnswer == null) onClick?.invoke() },
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Stacks three children in one full-width Box with 16dp side padding. The name is pinned to the
 * start at a fixed 75dp. The bar fills the middle between 93dp start padding and 53dp end padding.
 * The percentage is pinned to the end at least 40dp wide. The layout leaves an 18dp gap after the
 * name (93 minus 75) and 13dp before the percentage (53 minus 40), at its minimum width.
 */
@Composable
private fun WhoWinsPredictionResultItem(
    teamName: String,
    teamPercentageText: String,
    progress: Float,
    color: Color
) {
    // Item is full width box
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Team name is start aligned with fixed width
        val interactionSource1 = remember { MutableInteractionSource() }
        // The name is cut to 75dp with an ellipsis, so long names never run under the bar.
        Text(
            text = teamName,
            style = predictionTeamNameStyle,
            color = MaterialTheme.colors.secondaryText(),
            modifier = Modifier
                .width(75.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = interactionSource1,
                    indication = null,
                ) {},
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Progress bar is placed center aligned in parent
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(start = 93.dp, end = 53.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The bar takes the full padded width of its Box, so its length depends on the screen
            // width minus 146dp of fixed padding.
            PredictionProgressIndicator(progress, color)
        }

        // Team percentage is wrapped up to text size and placed to end
        Text(
            text = teamPercentageText,
            style = predictionTeamNameStyle,
            color = MaterialTheme.colors.secondaryText(),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .wrapContentWidth()
                .defaultMinSize(minWidth = 40.dp),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
