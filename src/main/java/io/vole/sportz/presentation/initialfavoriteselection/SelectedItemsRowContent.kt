/*
 * Fills a lazy row with the leagues and teams that are marked selected: first every selected
 * league, then every selected team, each group in list order. Both State lists are read and
 * filtered each time the object is invoked. League cells are built by LeagueItemContent, while
 * team cells are drawn here. Tapping a team cell runs TeamSelectAction with the view model and
 * that team.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.BaseLeague
import io.vole.sportz.domain.model.BaseTeam
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.addCommentStyle

class SelectedItemsRowContent(
    private val leaguesDelegate: State<ArrayList<BaseLeague>>,
    private val viewModel: LeagueAndTeamSelectViewModel,
    private val teamsDelegate: State<ArrayList<BaseTeam>>
): (LazyListScope) -> Unit {
    
    override fun invoke(lazyListScope: LazyListScope) {
        // The filtered list is built before items are registered, so each index refers to this
        // snapshot. For example, 5 leagues with 2 selected give a count of 2 and indices 0 and 1.
        val filteredLeagues = leaguesDelegate.value.filter { it.isSelected }
        lazyListScope.items(
            count = filteredLeagues.size,
            itemContent = { index -> LeagueItemContent(filteredLeagues, viewModel)(this, index) }
        )

        // Teams are registered after leagues, so every selected team appears after every selected
        // league.
        val filteredTeams = teamsDelegate.value.filter { it.isSelected }
        // The Spacer after the Box belongs to the same item, so each team cell is followed by an
        // XSpace gap.
        lazyListScope.items(
            count = filteredTeams.size
        ) { index ->
            val team = filteredTeams[index]
            
            // The cell is 45dp wide and as tall as its content. A null indication means a tap
            // shows no ripple, and the interaction source is remembered for each item.
            val boxModifier = Modifier
                .width(45.dp)
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = TeamSelectAction(viewModel, team)
                )
            
            // The 40dp logo sits at the top start, the 12dp selected mark overlaps its top end
            // corner, and the name starts 42dp down, just below the logo, centred across the 45dp
            // width. Color.Unspecified keeps both icons in their own colours.
            Box(
                modifier = boxModifier,
                contentAlignment = Alignment.TopStart
            ) {
                // 팀 로고
                Icon(
                    painter = rememberAsyncImagePainter(team.logo),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = Color.Unspecified
                )

                // 선택 표시 아이콘
                Icon(
                    painter = painterResource(R.drawable.icon_selected),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.TopEnd),
                    tint = Color.Unspecified
                )

                // 팀 이름
                Text(
                    team.name ?: "",
                    color = MaterialTheme.colors.primaryText(),
                    textAlign = TextAlign.Center,
                    style = addCommentStyle,
                    modifier = Modifier
                        .padding(top = 42.dp)
                        .fillMaxWidth()
                )
            }

            // 간격 추가
            Spacer(modifier = Modifier.width(XSpace))
        }
    }
}
