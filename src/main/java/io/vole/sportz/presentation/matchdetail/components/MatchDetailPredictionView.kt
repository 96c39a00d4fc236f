/*
 * Renders a prediction card for the match detail screen: a question, a three-part home/draw/away
 * selector and a footer with the total vote count. Everything shown comes from the Prediction
 * passed in, and the view keeps no selection of its own. A tap only reports its ChoiceItem through
 * onChoiceClick, so the card changes only when the caller recomposes it with a Prediction whose
 * userAnswer is set. Once userAnswer is non-null, all three segments switch from labels to vote
 * shares, and the chosen one is highlighted. A private Team helper draws a remotely loaded logo
 * above a name.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.favoriteFutureMatchStyle
import io.vole.sportz.ui.theme.Green
import io.vole.sportz.ui.theme.ItemBgGray2
import io.vole.sportz.ui.theme.lineUpNumber
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.playedMatchScoreStyle
import io.vole.sportz.ui.theme.smallGrayStyle
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.White
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

/**
 * The caller's modifier is the start of the outer Column's chain, so anything it adds is applied
 * outside the fixed height, inset and grey background.
 */
@Composable
fun MatchDetailPredictionView(
    prediction: Prediction,
    modifier: Modifier = Modifier,
    onChoiceClick: (ChoiceItem) -> Unit
) {
    // This spacer is emitted into the caller's layout, not into the card, so it always adds XSpace
    // above the card.
    Spacer(modifier = Modifier.height(XSpace))
    // Padding sits before clip and background, so the horizontal inset stays outside the grey
    // rounded card. The fixed 140dp height has to fit the 43dp question, 1dp divider, 30dp choice
    // row, the footer and two XXSpace gaps.
    Column(
        modifier = modifier
            .height(140.dp)
            .padding(horizontal = XSpace)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(ItemBgGray2)
    ) {
        // This inner Column adds no modifiers, so the question, divider, choice row and footer
        // stack top to bottom in the order written.
        Column {
            // With height(43.dp) followed by wrapContentHeight, the question keeps its own height
            // and is centred vertically in a fixed 43dp band. A null question shows as blank text
            // rather than failing.
            Text(
                text = prediction.question ?: "",
                modifier = Modifier
                    .height(43.dp)
                    .wrapContentHeight()
                    .padding(horizontal = XXSpace),
                style = lineUpNumber
            )
            // This is a full-width 1dp NavyBlue divider between the question and the choices.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(NavyBlue))
            // This gap separates the divider from the choice row.
            Spacer(modifier = Modifier.height(XXSpace))
            // Each of the three segments has weight 1f, so they share equally whatever width is
            // left after the XXSpace padding and the two Space10 gaps.
            Row(
                modifier = Modifier
                    .height(30.dp)
                    .padding(horizontal = XXSpace),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each segment's text is the choice label until the user has answered, then that
                // option's vote share prefixed with "%". In the modifier chain, wrapContentHeight
                // after fillMaxHeight centres the text in the 30dp row. Because clickable comes
                // after wrapContentHeight and padding, only the text's own height is tappable, not
                // the XSpace side insets.
                Text(
                    text = if (prediction.userAnswer != null) {
                        "%" + (prediction.votePercentage?.homePure ?: 0)
                    } else {
                        // Before an answer, a null choice or a null label shows an empty segment
                        // that can still be tapped.
                        prediction.choice?.home ?: ""
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(
                            RoundedCornerShape(
                                topStart = 15.dp,
                                bottomStart = 15.dp
                            )
                        )
                        .border(
                            1.dp,
                            color = if (prediction.userAnswer == ChoiceItem.home) {
                                // Only the segment equal to userAnswer gets Green, and the other
                                // two stay White. For example, with userAnswer = draw and homePure
                                // = 42, this segment reads "%42" with a white border, while the
                                // draw segment is green. If votePercentage is null, every segment
                                // reads "%0".
                                Green
                            } else {
                                White
                            },
                            shape = RoundedCornerShape(
                                topStart = 15.dp,
                                bottomStart = 15.dp
                            )
                        )
                        .wrapContentHeight()
                        .padding(horizontal = XSpace)
                        .clickable(indication = null,interactionSource = remember { MutableInteractionSource() }) {
                            // Nothing here checks userAnswer, so taps are still reported after an
                            // answer is recorded, and the caller decides what to do with them.
                            onChoiceClick(ChoiceItem.home)
                        },
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (prediction.userAnswer == ChoiceItem.home) {
                        // The chosen segment also switches its text style, so the highlight shows
                        // in both the border and the text.
                        playedMatchScoreStyle
                    } else {
                        bottomBarItemDefaultStyle
                    }
                )
                // This fixed gap keeps the three bordered segments visually separate.
                Spacer(modifier = Modifier.width(Space10))
                // The middle segment has no clip, and its BorderStroke uses the default
                // rectangular shape. Its corners are square, while the outer two are rounded on
                // their outer edges only, so the row reads as one pill split into three parts.
                Text(
                    text = if (prediction.userAnswer != null) {
                        "%" + (prediction.votePercentage?.drawPure ?: 0)
                    } else {
                        prediction.choice?.draw ?: ""
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .border(
                            BorderStroke(
                                1.dp, if (prediction.userAnswer == ChoiceItem.draw) {
                                    Green
                                } else {
                                    White
                                }
                            )
                        )
                        .wrapContentHeight()
                        .padding(horizontal = XSpace)
                        .clickable (indication = null,interactionSource = remember { MutableInteractionSource() }) {
                            // With indication = null, a tap shows no ripple. Each segment
                            // remembers its own MutableInteractionSource, which is kept across
                            // recompositions.
                            onChoiceClick(ChoiceItem.draw)
                        },
                    textAlign = TextAlign.Center,
                    style = if (prediction.userAnswer == ChoiceItem.draw) {
                        playedMatchScoreStyle
                    } else {
                        bottomBarItemDefaultStyle
                    }
                )
                Spacer(modifier = Modifier.width(Space10))
                // The away segment mirrors the home one, rounding its end corners instead of its
                // start corners.
                Text(
                    text = if (prediction.userAnswer != null) {
                        "%" + (prediction.votePercentage?.awayPure ?: 0)
                    } else {
                        prediction.choice?.away ?: ""
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(
                            RoundedCornerShape(
                                topEnd = 15.dp,
                                bottomEnd = 15.dp
                            )
                        )
                        .border(
                            1.dp,
                            color = if (prediction.userAnswer == ChoiceItem.away) {
                                Green
                            } else {
                                White
                            },
                            shape = RoundedCornerShape(topEnd = 15.dp, bottomEnd = 15.dp)
                        )
                        .wrapContentHeight()
                        .padding(horizontal = XSpace)
                        .clickable (indication = null,interactionSource = remember { MutableInteractionSource() })
                        {
                            // Away taps reach the caller as ChoiceItem.away, with the same
                            // no-ripple behaviour as the other segments.
                            onChoiceClick(ChoiceItem.away)
                        },
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (prediction.userAnswer == ChoiceItem.away) {
                        playedMatchScoreStyle
                    } else {
                        bottomBarItemDefaultStyle
                    }
                )
            }
            // This gap separates the choice row from the footer.
            Spacer(modifier = Modifier.height(XXSpace))
            // The footer's icons and count are centred horizontally as one group within the card's
            // full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified turns off tinting, so the drawable keeps its own colours.
                Icon(
                    painter = painterResource(R.drawable.icon_user),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(XSpace))
                // A missing vote object or a null total both show as 0.
                Text(
                    text = "${prediction.vote?.total ?: 0}",
                    style = smallGrayStyle,
                )
                // The fixed 55dp gap pushes the second icon away from the vote count.
                Spacer(modifier = Modifier.width(55.dp))
                // This icon reuses the user drawable at a fixed 50 by 13dp size, so it is not
                // square like the 15dp icon before the count.
                Icon(
                    painter = painterResource(R.drawable.icon_user),
                    contentDescription = null,
                    modifier = Modifier
                        .width(50.dp)
                        .height(13.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Shows a team as a 35dp logo centred above its name. The logo is loaded from the logo string by
 * Coil's rememberAsyncImagePainter, which remembers the painter across recompositions.
 */
@Composable
private fun Team(
    logo: String,
    name: String?,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The Unspecified tint draws the loaded image in its original colours instead of a single
        // tint colour.
        Icon(
            painter = rememberAsyncImagePainter(logo),
            contentDescription = null,
            modifier = Modifier.size(35.dp),
            tint = Color.Unspecified
        )
        // A null name renders as empty text, and the 5dp top padding keeps it clear of the logo.
        Text(
            text = name ?: "",
            modifier = Modifier.padding(top = 5.dp),
            style = favoriteFutureMatchStyle
        )
    }
}
