/*
 * Renders a team's league standings panel. It first converts the season tab's raw item list into
 * RankItem2 rows. It then shows an optional clickable competition title, a rounded card holding a
 * column header and one row per standing, and a closing spacer. All navigation goes through the
 * passed NavController: the title opens the league detail route and each row opens that
 * contestant's team detail route.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.model.RankItem2
import io.vole.sportz.domain.model.TeamDetailSeasonTab
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.DividerThin
import io.vole.sportz.presentation.components.LeagueTableDesc
import io.vole.sportz.presentation.components.LeagueTitle
import io.vole.sportz.presentation.components.StandingTeamItem
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun TeamLeagueTableView(
    modifier: Modifier = Modifier,
    navController: NavController,
    teamSeason: TeamDetailSeasonTab,
    teamId: String? = null
) {
    // Items arrive as untyped Gson maps; re-serialize each one into a RankItem2
    val list = if (teamSeason.items != null) {
        val items = teamSeason.items
        // A new Gson with EnumTypeAdapterFactory registered is built each time this composable
        // runs with items present, because nothing here is remembered across recompositions.
        val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
        val result = ArrayList<RankItem2>()
        // The casts throw ClassCastException if items is not an ArrayList or an element is not a
        // LinkedTreeMap. Each map goes map, then JsonElement, then string, then RankItem2, and the
        // source order is kept.
        for (o in items as ArrayList<*>) {
            result.add(gson.fromJson(gson.toJsonTree(o as LinkedTreeMap<*, *>).toString(), RankItem2::class.java))
        }
        result
    } else {
        // A null items list leaves list null, so the card shows only the header and no rows.
        null
    }
    Column(
    ) {
        // The title, and its navigation to LeagueDetailScreen, appear only when competitionId is
        // set. A missing displayName shows as an empty name.
        if (teamSeason.competitionId != null)
            LeagueTitle(
                modifier = Modifier,
                id = teamSeason.competitionId,
                name = teamSeason.displayName ?: "",
            ) {
                navController.navigate(
                    Screen.LeagueDetailScreen.createRoute(
                        teamSeason.competitionId
                    )
                )
            }

        Column(modifier = Modifier
            .padding(horizontal = XSpace)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(XSpace))
            .background(MaterialTheme.colors.componentBg())) {
            LeagueTableDesc(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(36.dp), textColor = MaterialTheme.colors.primaryText()
            )

            // The index passed is the list position plus one, so the first item gets 1 and the
            // fifth gets 5. The number comes from list order, not from a field of the item.
            list?.forEachIndexed { i, item ->
                StandingTeamItem(
                    modifier = Modifier
                        .height(36.dp)
                        .fillMaxWidth(),
                    index = i + 1,
                    item = item,
                    dividerColor = MaterialTheme.colors.divider(),
                    onClickTeam = { _ ->
                        navController.navigate(Screen.TeamDetailScreen.createRoute(item.contestantId))
                    },
                    isHome = item.contestantId == teamId
                )

                // A thin divider follows every row, including the last one.
                DividerThin(modifier = Modifier, dividerColor = MaterialTheme.colors.divider())
            }
        }

        Spacer(modifier = Modifier.height(XXSpace))
    }
}
