/*
 * Shows a team's squad inside a pull-to-refresh container, driven by state that
 * TeamDetailViewModel exposes. TeamSquadTab asks the view model for data when the tab changes or
 * the user pulls, then picks a view from the data state. On success it draws a row of sub-tab
 * labels and, below it, the groups of the selected sub-tab. DisplayPlayerGroup sends coach groups
 * to CoachView and any other group type to PositionGroup, whose card holds one SquadPlayerItem row
 * per player, each ending in a PlayerInfo stats strip. The selection is a local index into the
 * view model's list, and tapping a player passes that player's id up through onClickPlayer.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.PlayerType
import io.vole.sportz.domain.enums.TeamDetailSquadTabType
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.teamsquad.SquadItem
import io.vole.sportz.domain.model.teamsquad.SquadItems
import io.vole.sportz.domain.model.teamsquad.SquadPlayers
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.logoText
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.extension.subtitleText
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.components.HeaderWithIcons
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.TabItem2
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.presentation.teamdetail.components.CoachView
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.teamSquadSubTextStyle
import io.vole.sportz.ui.theme.teamSquadTextStyle

@Composable
fun TeamSquadTab(
    modifier: Modifier = Modifier,
    tab: Tab,
    model: TeamDetailViewModel = hiltViewModel(),
    onClickPlayer: (String) -> Unit
) {
    // The list and its load state are read through .value further down, so recomposition follows
    // the view model's updates rather than a copy taken here.
    val squadTabData = model.squadTabData
    val squadTabDataState = model.squadTabDataState
    val isRefreshing = model.isRefreshing.collectAsState()
    // This index points into squadTabData's list, not into the visible labels, so entries skipped
    // for having no name still occupy a position.
    val selectedIndex = remember {
        mutableIntStateOf(0)
    }

    // Keyed on tab, so it runs on first composition and again whenever a different tab is passed
    // in, fetching that tab's data and returning the selection to the first entry.
    LaunchedEffect(tab) {
        model.getTab(tab)
        selectedIndex.intValue = 0
    }

    // The refresh indicator mirrors isRefreshing from the view model; pulling re-requests the same
    // tab without touching selectedIndex.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing.value),
        onRefresh = { model.getTab(tab) },
    ) {
        // Any state other than Loading, Empty or Success falls to the final branch and leaves the
        // refresh container blank.
        when (squadTabDataState.value) {
            DataState.Loading -> {
                LoadingStateView()
            }

            DataState.Empty -> {
                EmptyStateView(icon = MaterialTheme.colors.logoText(), message = R.string.no_team_info)
            }

            DataState.Success -> {


                // The content scrolls as a whole, so long squads push the bottom spacer below the
                // fold instead of clipping.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.height(XXSpace))

                    // A null or empty list skips both the label row and the groups, leaving only
                    // the spacers.
                    val list = squadTabData.value
                    if (!list.isNullOrEmpty()) {
                        LazyRow {
                            items(list.size) { index ->
                                val tabData = list[index]
                                // An entry with a null displayName gets no label but keeps its
                                // slot, so label i still maps to list[i]. Tapping it sets that
                                // index, which getOrNull below uses.
                                tabData?.displayName?.let { name ->
                                    TabItem2(
                                        modifier = Modifier,
                                        displayName = name,
                                        isSelected = selectedIndex.intValue == index,
                                        onClick = { selectedIndex.intValue = index }
                                    )
                                }
                            }
                        }
                        // The LaunchedEffect resets the index to 0 when the tab changes; a pull to
                        // refresh keeps it, so a shorter list leaves it past the end. A missing or
                        // null entry at that index shows nothing below the row.
                        list.getOrNull(selectedIndex.intValue)?.let { data ->
                            if (!data.items.isNullOrEmpty()) {
                                // This spacer is drawn for any selected entry with items, even
                                // when its type is neither players nor departed and no group
                                // follows it.
                                Spacer(modifier = Modifier.height(XXSpace))
                                // The type check sits inside the loop, so for other types each
                                // item is visited but nothing is drawn; null items are skipped.
                                data.items.forEach { squadItem ->
                                    if (data.type == TeamDetailSquadTabType.players || data.type == TeamDetailSquadTabType.departed) {
                                        squadItem?.let { DisplayPlayerGroup(it, onClickPlayer) }
                                    }
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(70.dp))

                }
            }

            else -> {}
        }
    }

}

/**
 * Draws the same label row as TeamSquadTab but leaves the change of selection to the caller: a tap
 * only reports the index through onTabSelected and does not write selectedIndex.
 */
@Composable
private fun SquadTabRow(
    list: List<SquadItems?>?,
    selectedIndex: MutableState<Int>,
    onTabSelected: (Int) -> Unit,
) {

    if (!list.isNullOrEmpty()) {
        LazyRow {
            items(list.size) { index ->
                val tabData = list[index]
                tabData?.displayName?.let { name ->
                    val isSelected = selectedIndex.value == index
                    TabItem2(
                        modifier = Modifier,
                        displayName = name,
                        isSelected = isSelected,
                        onClick = { onTabSelected(index) }
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing when the group has no players or no displayName. Coach groups get a click handler
 * that does nothing, so only players in position groups report taps.
 */
@Composable
fun DisplayPlayerGroup(squadItem: SquadItem, onClickPlayer: (String) -> Unit) {
    if (!squadItem.players.isNullOrEmpty()) {
        if (squadItem.type == PlayerType.coach) {
            squadItem.displayName?.let { displayName ->
                CoachView(coaches = squadItem.players, groupName = displayName, onClick = {})
            }

        } else {
            squadItem.displayName?.let { _ ->
                PositionGroup(
                    positionName = squadItem.displayName,
                    list = squadItem.players,
                    onClick = onClickPlayer
                )
            }

        }

    }
}

/**
 * An empty or null list renders nothing, not even the header. Otherwise the header sits above the
 * player card, with XSpace of gap above it.
 */
@Composable
fun PositionGroup(
    modifier: Modifier = Modifier,
    list: List<SquadPlayers?>?,
    positionName: String,
    onClick: (String) -> Unit
) {
    if (!list.isNullOrEmpty()) {
        Column(horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(XSpace))
            HeaderWithIcons(modifier = Modifier, position = positionName)
            PlayerList(list = list, function = onClick, modifier = Modifier)
        }

    }
}

@Composable
private fun PlayerList(
    modifier: Modifier,
    list: List<SquadPlayers?>?,
    function: (String) -> Unit
) {
    // Clipping comes after padding and before background, so the rounded corners cut the
    // background colour while the horizontal padding stays outside the card.
    Column(
        modifier = Modifier
            .padding(horizontal = XSpace)
            .clip(RoundedCornerShape(XSpace))
            .background(MaterialTheme.colors.componentBg())
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rows are numbered from 1 so the background alternates starting with the first colour
        list?.forEachIndexed { index, squadPlayers ->
            squadPlayers?.let {
                // A null player is skipped but still uses up its number, so the rows just before
                // and after it get the same background.
                SquadPlayerItem(
                    modifier = Modifier,
                    player = it,
                    i = index + 1,
                    function = function
                )
            }
        }

    }
}

@Composable
private fun SquadPlayerItem(
    modifier: Modifier,
    i: Int,
    player: SquadPlayers,
    function: (String) -> Unit
) {
    // With numbering from 1, i = 1 fails isEven and gets firstItemBg, and i = 2 gets secondItemBg.
    val bgColor = if (i.isEven()) MaterialTheme.colors.secondItemBg()
    else MaterialTheme.colors.firstItemBg()
    val rowModifier = Modifier
        .fillMaxWidth()
        .height(30.dp)
        .background(bgColor)
        .clickable {
            // A null or empty id makes the row's tap do nothing, so onClickPlayer only ever
            // receives a non-empty id.
            if (!player.id.isNullOrEmpty()) {
                function(player.id)
            }
        }

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(XSpace))

        // A null shirt number shows as an empty string in the fixed 25 dp column, keeping names
        // aligned across rows.
        Text(
            modifier = Modifier.width(25.dp),
            text = "${player.shirtNumber?:""}",
            color = MaterialTheme.colors.subtitleText(),
            style = teamSquadTextStyle,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.width(Space))
        // The weight lets the name take whatever width is left after the fixed columns, cutting to
        // one line with an ellipsis. When matchName is null, the first and last names are joined
        // with a space.
        Text(
            modifier = Modifier.weight(1f),
            text = player.matchName?:"${player.firstName} ${player.lastName}" ,
            color = MaterialTheme.colors.subtitleText(),
            style = teamSquadTextStyle,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        PlayerInfo(
            modifier = Modifier,
            player = player
        )
    }
}

@Composable
private fun PlayerInfo(
    modifier: Modifier,
    player: SquadPlayers
) {
    // The order here sets the column order of the stats: matches played, starts, goals, assists,
    // yellow cards, red cards.
    val mutableListOf = listOf(
        player.playedMatch,
        player.gameStarted,
        player.goals,
        player.goalAssist,
        player.yellowCard,
        player.redCard
    )
    // Each value gets its own 25 dp centred column, six of them adding up to 150 dp at the end of
    // the row; a null value shows as 0.
    mutableListOf.forEach { item ->
        Text(
            modifier = Modifier.width(25.dp),
            text = "${item?:0}",
            color = MaterialTheme.colors.primaryText(),
            style = teamSquadSubTextStyle,
            textAlign = TextAlign.Center
        )
    }
}
