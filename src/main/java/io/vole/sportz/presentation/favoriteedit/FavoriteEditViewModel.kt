/*
 * Backs a screen for editing the user's favorite teams and leagues and followed commentators, kept
 * in two Compose snapshot lists. prepareData reloads both lists in order and flips dataState from
 * Loading to Success. The removal functions change only the on-screen lists, while the delete and
 * update requests write through the use cases on the IO dispatcher without waiting for or checking
 * the result. The lists and stored data are therefore changed by separate calls.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.model.Commentator
import io.vole.sportz.domain.model.FavoriteTarget
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class FavoriteEditViewModel @Inject constructor(
    private val favoriteUseCase: FavoriteUseCase,
    private val commentatorUseCase: CommentatorUseCase,
) : ViewModel() {
    /**
     * Starts as Loading and becomes Success only after both loads in prepareData have returned.
     */
    private val _dataState: MutableState<DataState> = mutableStateOf(DataState.Loading)
    val dataState: MutableState<DataState> = _dataState

    private val _favoritesState = mutableStateListOf<FavoriteTarget>()
    val favoritesState: SnapshotStateList<FavoriteTarget> = _favoritesState

    private val _commentatorState = mutableStateListOf<Commentator>()
    val commentatorState: SnapshotStateList<Commentator> = _commentatorState

    fun prepareData() {
        viewModelScope.launch {
            // Set again so that a repeated call shows loading while the lists are rebuilt.
            _dataState.value = DataState.Loading
            getAllFavorites()
            getUserCommentators()
            _dataState.value =
                DataState.Success
        }
    }

    private suspend fun getAllFavorites() {
        _favoritesState.clear()
        val allFavorites = withContext(Dispatchers.IO) {
            val teamFavorites = favoriteUseCase.getAllFavorites(FavoriteType.team)
            val leagueFavorites = favoriteUseCase.getAllFavorites(FavoriteType.league)

            val favoriteTeamIdSet = _favoritesState.map { it.id }.toSet()

            // A null result from the use case counts as no favorites, and entries whose target is
            // null are dropped.
            val teamTargetList = teamFavorites?.mapNotNull { it.target } ?: emptyList()
            // Teams come before leagues, so distinctBy keeps the team entry on an id clash: team
            // ids [a, b] and league ids [b, c] give [a, b, c].
            val leagueTargetList = leagueFavorites?.mapNotNull { it.target } ?: emptyList()

            // Merge team and league targets, skipping ids already shown and duplicates
            (teamTargetList + leagueTargetList)
                .filter { it.id !in favoriteTeamIdSet }
                .distinctBy { it.id }

        }
        // Added after withContext returns, so the list is changed on the coroutine's own context
        // rather than on IO.
        _favoritesState.addAll(allFavorites)
    }

    /**
     * Keeps only commentators whose relationStatus is follow; a null result or a null or empty
     * list leaves the list empty.
     */
    private suspend fun getUserCommentators() {
        _commentatorState.clear()
        withContext(Dispatchers.IO) {
            val allCommentator = withContext(Dispatchers.IO) {
                commentatorUseCase.getAllCommentatorWithRelations()
            }
            if (allCommentator != null) {
                // The snapshot list is mutated on the main dispatcher.
                withContext(Dispatchers.Main) {
                    if (!allCommentator.commentators.isNullOrEmpty()) {
                        _commentatorState.addAll(allCommentator.commentators.filter { it?.relationStatus == RelationStatus.follow })
                    }
                }
            }
        }
    }

    /**
     * The item leaves the list at once, and the relation is set to neutral in storage even when no
     * local match is found.
     */
    fun changeCommentatorRelation(commentatorId: String) {
        val commentator = _commentatorState.find { it?.id == commentatorId }
        if (commentator != null) {
            _commentatorState.remove(commentator)
        }
        viewModelScope.launch(Dispatchers.IO) {
                commentatorUseCase.updateUserCommentator(commentatorId, RelationStatus.neutral)
        }
    }

    /**
     * Removes only the first item with that id from the list; stored favorites are untouched.
     */
    fun deleteSelectStatus(itemId:String){
        val selectedFollowing = _favoritesState.find { it.id == itemId }
        if (selectedFollowing != null) {
            _favoritesState.remove(selectedFollowing)
        }
    }



    /**
     * Runs without being awaited; any failure leaves the list as it is.
     */
    fun deleteTeamFavoriteRequest(id:String){
        viewModelScope.launch(Dispatchers.IO) {
            favoriteUseCase.deleteFavorite(
                id,
                FavoriteType.team
            )
        }
    }

    fun deleteLeagueFavoriteRequest(id:String){
        viewModelScope.launch(Dispatchers.IO) {
            favoriteUseCase.deleteFavorite(
                id,
                FavoriteType.league
            )
        }
    }

}
