/*
 * Builds one scrolling list from three sources in a fixed order: the feed inserts, the event
 * groups of tabData, and one block of match extras, followed by a 55 dp spacer. Only prediction
 * inserts draw anything, and other insert types give empty items. Event details are read from
 * loosely typed maps. The extras block is left out when tabData or its matchExtra is null.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.gson.internal.LinkedTreeMap
import io.vole.sportz.domain.enums.FeedInsertType
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.domain.model.tabs.MatchDetailTabData
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.toDateTimeString
import io.vole.sportz.presentation.matchdetail.components.ExtraDetailsView
import io.vole.sportz.presentation.matchdetail.components.MatchDetailPredictionView
import io.vole.sportz.ui.theme.Space12

/**
 * The match's feed inserts (a prediction votes through the listener), its events by minute and
 * the match facts (league, TV, stadium, referees, date).
 */
@Composable
fun MatchDetailsTab(
    modifier: Modifier = Modifier,
    tabData: MatchDetailTabData?,
    feedInserts: List<FeedInsert>,
    matchDateTime: Long?,
    listener: MatchDetailsTabListener,
    onClickLeague: (String) -> Unit
) {
    LazyColumn(modifier.fillMaxSize()) {
        items(feedInserts) { insert ->
            if (insert.feedInsertType == FeedInsertType.prediction) {
                // Because the type argument is erased, as? only checks that items is a
                // MutableState. Any other value is skipped and draws nothing. The prediction view
                // gets the state's current value, and each choice reaches the listener together
                // with the insert it came from.
                @Suppress("UNCHECKED_CAST")
                (insert.items as? MutableState<Prediction>)?.let { prediction ->
                    MatchDetailPredictionView(prediction = prediction.value) { choice ->
                        listener.onPredictionChoiceClick(insert, choice)
                    }
                }
            }
        }
        // Each event arrives as a raw map; its minute and the player's name are shown.
        items(tabData?.events.orEmpty()) { group ->
            group.events.forEach { event ->
                val player = ((event as? LinkedTreeMap<*, *>)?.get("player") as? LinkedTreeMap<*, *>)?.get("matchName")
                // An event that is not a LinkedTreeMap, or has no player map or matchName, still
                // gets a row, with its group's minute and a blank name.
                Row(Modifier.padding(horizontal = Space12, vertical = 4.dp)) {
                    // Every event in a group shows the group's timeMinDisplay, not a minute of its
                    // own.
                    Text(text = group.timeMinDisplay ?: "", color = MaterialTheme.colors.primaryText())
                    Spacer(Modifier.width(Space12))
                    Text(text = player?.toString() ?: "", color = MaterialTheme.colors.primaryText())
                }
            }
        }
        tabData?.matchExtra?.let { extra ->
            item {
                // Referees are chosen by type: the first with "Main" and the first with "VAR". A
                // missing one gives a blank name. Broadcasters are joined with ", ", so ["A", "B"]
                // reads "A, B". The league tap does nothing when the league or its id is null.
                ExtraDetailsView(
                    leagueIcon = extra.league?.logo ?: "",
                    leagueName = extra.league?.name ?: "",
                    tvInfo = extra.broadcasters.orEmpty().joinToString(", "),
                    stadiumName = extra.venue?.longName ?: "",
                    refereeName = extra.referees?.firstOrNull { it.type == "Main" }
                        ?.let { "${it.firstName} ${it.lastName}" } ?: "",
                    varRefereeName = extra.referees?.firstOrNull { it.type == "VAR" }
                        ?.let { "${it.firstName} ${it.lastName}" } ?: "",
                    matchDateTime = matchDateTime?.toDateTimeString() ?: "",
                    onClickLeague = { extra.league?.id?.let(onClickLeague) }
                )
            }
        }
        item {
            // Leaves 55 dp of empty space after the last block.
            Spacer(modifier = Modifier.height(55.dp))
        }
    }
}
