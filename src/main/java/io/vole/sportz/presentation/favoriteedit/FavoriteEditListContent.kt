/*
 * Lays out the favorite-edit screen's lazy list as a function object: calling it with a
 * LazyListScope adds its items in the order the item calls run. Every section reads the same
 * snapshot lists and the same delete-icon flag, so changes to any of them recompose the affected
 * items. A tap on a favorite calls into the view model, and a tap on a section's add title
 * navigates to a selection screen.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import io.vole.sportz.R
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.Commentator
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.presentation.util.Screen

/**
 * Builds four lazy-list items: teams, then leagues and followed commentators, each with a divider
 * above, then a closing divider.
 */
class FavoriteEditListContent(
    private val favorites: SnapshotStateList<FavoriteTarget>,
    private val commentators: SnapshotStateList<Commentator>,
    private val isDeleteIconVisible: MutableState<Boolean>,
    private val viewModel: FavoriteEditViewModel,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {

        lazyListScope.item {
            // Filtering inside the item reads the snapshot list during composition, so this item
            // recomposes whenever favorites changes.
            val favoriteTeams = favorites.filter { it.interactableType == FavoriteType.team }

            // columnSize is the count divided by four, rounded down, plus one: 0 teams gives 1, 3
            // gives 1, 4 gives 2 and 9 gives 3. On a tap, deleteSelectStatus runs before
            // deleteTeamFavoriteRequest, with the same team id.
            FavoriteSection(
                favorites = favoriteTeams,
                columnSize = favoriteTeams.size / 4 + 1,
                favTitle = stringResource(id = R.string.my_favorite_teams),
                isDeleteIconVisible = isDeleteIconVisible.value,
                addTitle = stringResource(id = R.string.add_team),
                onClickFavorite = { team ->
                    viewModel.deleteSelectStatus(team.id)
                    viewModel.deleteTeamFavoriteRequest(team.id)
                },
                onClick = { navController.navigate(Screen.TeamSelectScreen.route) }
            )
        }
        lazyListScope.item {
            // This uses the same pattern as the teams item, but it keeps only the entries typed as
            // leagues.
            val favoriteLeagues = favorites.filter { it.interactableType == FavoriteType.league }
            Box(
                modifier = Modifier
                    .padding(top = 4.toDpByScreenSize())
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colors.divider())
            )
            // The column arithmetic and the order of the two view-model calls match the teams
            // section; only the delete request differs.
            FavoriteSection(
                favorites = favoriteLeagues,
                columnSize = favoriteLeagues.size / 4 + 1,
                favTitle = stringResource(id = R.string.my_favorite_leagues),
                isDeleteIconVisible = isDeleteIconVisible.value,
                addTitle = stringResource(id = R.string.add_league),
                onClickFavorite = { league ->
                    viewModel.deleteSelectStatus(league.id)
                    viewModel.deleteLeagueFavoriteRequest(league.id)
                },
                onClick = { navController.navigate(Screen.LeagueSelectScreen.route) }
            )
        }
        lazyListScope.item {
            Box(
                modifier = Modifier
                    .padding(top = 4.toDpByScreenSize())
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colors.divider())
            )
            // Deleting a commentator unfollows him; adding opens the commentator picker.
            FavoriteSection(
                favorites = commentators.map {
                    // Commentators are wrapped as FavoriteTarget with a null type, so
                    // FavoriteSection can render them. The mapping runs again on every
                    // recomposition.
                    FavoriteTarget(id = it.id, interactableType = null, name = it.displayName, photoUrl = it.photoUrl)
                },
                columnSize = commentators.size / 4 + 1,
                favTitle = stringResource(id = R.string.my_favorite_commentators),
                isDeleteIconVisible = isDeleteIconVisible.value,
                addTitle = stringResource(id = R.string.follow_commentators),
                onClickFavorite = { commentator -> viewModel.changeCommentatorRelation(commentator.id) },
                onClick = { navController.navigate(Screen.CommentatorSelectScreen.route) }
            )
        }
        // A closing divider alone ends the list; no section follows it.
        lazyListScope.item {
            Box(
                modifier = Modifier
                    .padding(top = 4.toDpByScreenSize())
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colors.divider())
            )
        }
    }
}
