/*
 * Renders a team's upcoming fixture as a header label followed by a rounded card. The card shows
 * the first contestant, then the match date, "VS" and kickoff time, then the second contestant.
 * Both team slots are built by TeamInfo from the NextMatch contestants and receive the same
 * listener. Null optional fields appear as empty text.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.domain.model.NextMatch
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.matchdetail.components.Listener
import io.vole.sportz.presentation.matchdetail.components.TeamInfo
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.itemTitle

/**
 * Emits the label and the card as two siblings with no container of its own, so the caller's
 * layout decides how they stack. The same modifier is reused on the label, the card and each
 * child, so anything the caller passes is applied several times. The contestant list must hold at
 * least two entries.
 */
@Composable
fun NextMatchView(
    nextMatch: NextMatch,
    modifier: Modifier = Modifier,
    listener: Listener
) {
    // The 30dp height reserves a fixed band, and wrapContentHeight then centres the text
    // vertically inside that band.
    Text(
        stringResource(id = R.string.next_match),
        modifier = modifier
            .padding(start = XXSpace)
            .height(30.dp)
            .wrapContentHeight(),
        style = itemTitle,
        color = MaterialTheme.colors.primaryText()
    )
    // Each of the three children has weight 1f, so each takes one third of the card's width,
    // whatever the team names' lengths.
    Row(
        modifier = modifier
            .padding(horizontal = XSpace)
            .fillMaxWidth()
            .height(140.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color = MaterialTheme.colors.firstItemBg()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The name falls back from displayName to name, then to an empty string. For example, a
        // null displayName with name "Rovers" shows "Rovers".
        TeamInfo(
            modifier = modifier
                .weight(1f)
                .height(100.dp),
            optaId = nextMatch.contestant[0].optaId,
            logo = nextMatch.contestant[0].logo ?: "",
            name = nextMatch.contestant[0].displayName
                ?: nextMatch.contestant[0].name ?: "",
            form = nextMatch.contestant[0].lastSix ?: "",
            listener = listener
        )
        Column(
            modifier = modifier
                .weight(1f)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = nextMatch.localDate ?: "",
                style = MaterialTheme.typography.subtitle2,
                color = MaterialTheme.colors.primaryText()
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = "VS", style = MaterialTheme.typography.caption, color = MaterialTheme.colors.primaryText())
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = nextMatch.localTime ?: "",
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.colors.primaryText()
            )
        }
        // The second team is read from index 1, so a list with only one contestant throws here.
        TeamInfo(
            modifier = modifier
                .weight(1f)
                .height(100.dp),
            optaId = nextMatch.contestant[1].optaId,
            logo = nextMatch.contestant[1].logo ?: "",
            name = nextMatch.contestant[1].displayName
                ?: nextMatch.contestant[1].name ?: "",
            form = nextMatch.contestant[1].lastSix ?: "",
            listener = listener
        )
    }
}
