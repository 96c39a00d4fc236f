/*
 * Shows the results of a poll the user has already answered. AnsweredVotes walks the choice list,
 * turns each percentage into a bar fraction with toProgress, and passes the label, percentage,
 * fraction and user-answer flag to AnsweredVoteItem. Each item is a fixed-height bordered box that
 * stacks a VotesProgressIndicator under a row holding the label. Choices flagged as the user's
 * answer get a small red dot after their label.
 */
package io.vole.sportz.presentation.headline.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.vole.sportz.domain.model.Choice
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.tagBackground
import io.vole.sportz.extension.toProgress
import io.vole.sportz.extension.voteBorderColor
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.Space10

@Composable
fun AnsweredVotes(choices: List<Choice>?) {

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A choice is drawn only when its text, percentage and userAnswer are all non-null. If
            // any one is missing, that choice is skipped without a placeholder. A null list draws
            // nothing.
            choices?.forEach { choiceItem ->
                choiceItem?.text?.let { text ->
                    choiceItem.percentage?.let { percentage ->
                        choiceItem.userAnswer?.let { userAnswer ->
                            val progress = percentage.toProgress()
                            AnsweredVoteItem(text, percentage, progress, userAnswer)
                            // The spacer follows every item, including the last, so the column
                            // always ends with a Space10 gap.
                            Spacer(modifier = Modifier.height(Space10))
                        }
                    }
                }

            }
        }
    }
}

@Composable
fun AnsweredVoteItem(name: String, percentage: Float, progress: Float, isChosenVote: Boolean) {
    // The border and clip share the 8dp corner radius, so the bar drawn inside is cut to the same
    // rounded outline.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(36.dp)
        .border(1.dp, MaterialTheme.colors.voteBorderColor(), RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.CenterStart
    ) {
        // Box stacks its children in order. Emitting the indicator first keeps it behind the text
        // row.
        VotesProgressIndicator(progress, MaterialTheme.colors.tagBackground())
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The percent sign comes before the number, and a Float always prints a decimal. For
            // example, "Yes" with 40f shows "Yes - %40.0". Long labels are cut to one line with an
            // ellipsis.
            Text(
                text = "$name - %$percentage",
                modifier = Modifier.padding(start = 25.dp),
                color = MaterialTheme.colors.primaryText(),
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h3
            )
            // The Row aligns to Top, so the dot uses its own align modifier to sit vertically
            // centred beside the text.
            if (isChosenVote) {
                Spacer(modifier = Modifier.width(XXSpace))
                Box(
                    modifier = Modifier
                        .size(5.dp)
                        .clip(CircleShape)
                        .background(Color.Red)
                        .align(Alignment.CenterVertically))
            }
        }
    }
}

@Composable
private fun VotesProgressIndicator(progress: Float, pColor: Color) {
    // The 36dp height matches the item box. The 1dp horizontal padding keeps the bar inside the
    // 1dp border drawn by AnsweredVoteItem.
    LinearProgressIndicator(
        progress =  progress,
        modifier = Modifier
            .height(36.dp)
            .fillMaxWidth()
            .padding(horizontal = 1.dp)
            .clip(RoundedCornerShape(8.dp)),
        color = pColor
    )
}
