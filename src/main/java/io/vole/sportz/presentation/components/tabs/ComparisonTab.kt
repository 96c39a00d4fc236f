/*
 * Turns comparison data into a vertical list in which each comparison gives a title line and a
 * horizontal strip of match cards. Each card shows the two team codes with the total score and the
 * match date. Tapping a card passes that match's id to onClickMatch, and a fixed spacer ends the
 * list.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.enums.ComparisonTabItemType
import io.vole.sportz.domain.model.tabs.ComparisonTabData
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.toDateString
import io.vole.sportz.ui.theme.Space12

/**
 * The two sides' recent matches and their meetings, one row of matches per item; a tap opens the
 * match.
 */
@Composable
fun ComparisonTab(
    modifier: Modifier = Modifier,
    comparisonTabData: ComparisonTabData?,
    onClickMatch: (String) -> Unit
) {
    LazyColumn(modifier.fillMaxSize()) {
        // A null tab data or a null comparisons list gives an empty list, leaving only the bottom
        // spacer. For singleTeam items the title is the team's displayName, then its name, then
        // blank. Other items join the first match's team names with " - ", so teams A and B give
        // "A - B".
        items(comparisonTabData?.comparisons.orEmpty()) { comparison ->
            Text(
                text = if (comparison.type == ComparisonTabItemType.singleTeam) comparison.team?.displayName
                    ?: comparison.team?.name ?: "" else comparison.matches?.firstOrNull()?.teams
                    ?.joinToString(" - ") { it.displayName ?: it.name ?: "" } ?: "",
                modifier = Modifier.padding(Space12),
                color = MaterialTheme.colors.primaryText()
            )
            LazyRow {
                item {
                    // A leading spacer indents the first card by Space12, and each card carries
                    // its own Space12 end padding, so the gaps between cards match the start
                    // inset.
                    Spacer(modifier = Modifier.width(Space12))
                }
                items(comparison.matches.orEmpty()) { match ->
                    Column(Modifier.padding(end = Space12).clickable { onClickMatch(match.id) }) {
                        // Missing scores show as 0 and missing team codes as blank, so teams A and
                        // B with no period scores read "A 0 - 0 B".
                        Text(
                            text = "${match.teams.getOrNull(0)?.code ?: ""} ${match.periodScores?.total?.home ?: 0} - " +
                                "${match.periodScores?.total?.away ?: 0} ${match.teams.getOrNull(1)?.code ?: ""}",
                            color = MaterialTheme.colors.primaryText()
                        )
                        Text(text = match.matchDateTime.toDateString(), color = MaterialTheme.colors.secondaryText())
                    }
                }
            }
        }
        item {
            // Leaves 50 dp of empty space after the last comparison.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
