/*
 * Draws a team's league table card: a title, then a rounded column holding a header row, an
 * optional group selector and one row per ranked team in the chosen group. The remembered index
 * selectedItem picks which entry of standing.groups is listed. The standing type decides the
 * selector: league pins the index to 0, group shows one scrolling tab per group, and conference
 * shows two tabs over the first two groups. Rows whose team id equals teamId are highlighted, and
 * every row passes taps to onClick. Nothing is drawn when standing.groups is empty.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.domain.enums.StandingType
import io.vole.sportz.domain.model.Standing
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.StandingHeaderView
import io.vole.sportz.presentation.components.StandingTeamItem
import io.vole.sportz.presentation.components.TabItem
import io.vole.sportz.presentation.components.TwoTabView
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.itemTitle

@Composable
fun LeagueTableView(
    standing: Standing,
    teamId: String? = null,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {
    if (standing.groups.isNotEmpty()) {
        // Index into standing.groups for the group being shown. It is remembered across
        // recompositions and starts at 0, the first group.
        var selectedItem by remember { mutableStateOf(0) }
        Text(
            modifier = modifier
                .padding(start = XXSpace)
                .height(30.dp)
                .wrapContentHeight(),
            text = stringResource(R.string.league_table),
            style = itemTitle,
            color = MaterialTheme.colors.primaryText()
        )
        Column(
            modifier = modifier
                .padding(horizontal = XSpace)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colors.firstItemBg())
        ) {
            StandingHeaderView(modifier.height(40.dp))
            Divider(modifier)

            when (standing.standingType) {
                StandingType.league -> {
                    // A league shows only the first group. Setting the index to 0 during
                    // composition also clears any choice made under an earlier standing type.
                    selectedItem = 0
                }

                StandingType.group -> {
                    LazyRow(
                        modifier = modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each tab's position is its group index. Tapping a tab stores that index,
                        // and the ranking list below then recomposes with the chosen group.
                        itemsIndexed(standing.groups) { index, item ->
                            TabItem(
                                modifier = modifier,
                                title = item.groupName ?: "",
                                isSelected = selectedItem == index,
                                onClick = {
                                    selectedItem = index
                                }
                            )
                        }
                    }
                }

                StandingType.conference -> {
                    Spacer(modifier = Modifier.height(XXSpace))
                    // Reads groups[0] and groups[1] directly, so this branch relies on there being
                    // at least two groups. The left tab maps to index 0 and the right tab to index
                    // 1.
                    TwoTabView(
                        modifier = modifier.height(40.dp),
                        titleTab1 = standing.groups[0].groupName ?: "",
                        titleTab2 = standing.groups[1].groupName ?: "",
                        isSelectedLeft = selectedItem == 0,
                        selected = { isSelectAtLeft ->
                            selectedItem =
                                if (isSelectAtLeft) 0 else 1
                        }
                    )
                    Spacer(modifier = Modifier.height(XXSpace))
                }
            }
            // The displayed rank comes from list order rather than from a field on the team. For
            // example, the third entry in ranking is shown as rank 3.
            standing.groups[selectedItem].ranking.forEachIndexed { i, team ->
                StandingTeamItem(
                    modifier = modifier,
                    rank = i + 1,
                    standingTeam = team,
                    isHighLight = teamId == team.teamId,
                    onClick = onClick,
                )
                // Puts dividers between rows only, with none after the last row. With 5 teams,
                // dividers follow the rows at indices 0 through 3.
                if (i != standing.groups[selectedItem].ranking.size - 1) {
                    // Builds on a fresh Modifier, unlike the divider under the header, which
                    // builds on the caller's modifier.
                    Divider(modifier = Modifier)
                }
            }
        }
    }
}

/**
 * Draws a 1dp full-width line in the theme's divider colour on top of whatever modifier is passed
 * in.
 */
@Composable
private fun Divider(modifier: Modifier) {
    Box(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colors.divider())
    )
}
