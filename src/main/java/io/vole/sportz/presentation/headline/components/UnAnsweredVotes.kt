/*
 * Shows a vote's choices as a vertical list of outlined, tappable rows and reports which choice
 * was tapped. UnAnsweredVotes filters the choices and passes each one to UnAnsweredVoteItem. It
 * wraps each row's one-argument callback so the outer callback gets both the vote id and the
 * choice id.
 */
package io.vole.sportz.presentation.headline.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.vole.sportz.domain.model.Choice
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.voteBorderColor
import io.vole.sportz.ui.theme.Space10

@Composable
fun UnAnsweredVotes(
    choices : List<Choice?>?,
    voteId : String?,
    onClickVoteItem : (voteId : String, choiceId : String) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null list draws nothing. A choice is skipped when it or its text is null.
            choices?.forEach { choice ->
                if(choice?.text != null){
                    // With a null or empty voteId no row is drawn at all, which is why voteId!!
                    // below cannot fail.
                    if (voteId?.isNotEmpty() == true){
                        UnAnsweredVoteItem(id = choice.id,
                            name = choice.text ?: "",
                            onClickVoteItem = {
                                onClickVoteItem.invoke(voteId!!, choice.id!!)
                            })
                        // A spacer follows every row, including the last.
                        Spacer(modifier = Modifier.height(Space10))
                    }
                }
            }
        }
    }
}


@Composable
fun UnAnsweredVoteItem(id: String?,name : String , onClickVoteItem : (choiceId : String) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .border(
                1.dp,
                MaterialTheme.colors.voteBorderColor(),
                RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable { id?.let { onClickVoteItem(it) } },
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = name,
            modifier = Modifier
                .padding(start = 25.dp),
            style = MaterialTheme.typography.h3,
            color = MaterialTheme.colors.primaryText(),
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
