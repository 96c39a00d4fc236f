/*
 * Backs a commentator picker screen. On creation it loads every commentator with its follow
 * relation into a master list and publishes it through a StateFlow for the UI. Toggling an item
 * replaces the master list with a copy in which that item switches between follow and neutral,
 * then re-applies any active search phrase. Completing sends the followed commentators to the use
 * case and then sets isCompleted.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.model.Commentator
import io.vole.sportz.domain.model.UserCommentatorUpdate
import io.vole.sportz.domain.model.UserCommentators
import io.vole.sportz.extension.normalizeText

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class CommentatorSelectViewModel @Inject constructor(
    private val commentatorUseCase: CommentatorUseCase
) : ViewModel() {

    /**
     * Moves from Loading to Success once the initial load coroutine finishes.
     */
    val dataState = mutableStateOf<DataState>(DataState.Loading)

    /**
     * Master list that every search filters from. Toggles replace it with a new list instead of
     * changing it in place.
     */
    private var _allCommentators: MutableList<Commentator?> = mutableListOf()

    /**
     * Snapshot of followed commentators taken right after loading. Later toggles do not update it.
     */
    private val _favoriteList = mutableListOf<Commentator?>()

    private val _tempCommentatorListState = MutableStateFlow<List<Commentator?>>(mutableListOf())
    val tempCommentatorListState = _tempCommentatorListState.asStateFlow()

    val isCompleted = mutableStateOf(false)

    /**
     * An empty phrase means no filter, so a toggle publishes the whole master list.
     */
    private var _searchPhrase: String = ""

    init {
        prepareData()
    }

    private fun prepareData() {
        viewModelScope.launch {
            dataState.value = DataState.Loading
            getAllLeaguesAndFavorites()
            // Success is set even when the response was null or empty, which leaves both lists
            // empty.
            dataState.value = DataState.Success
        }
    }

    private suspend fun getAllLeaguesAndFavorites() {
        return withContext(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) { commentatorUseCase.getAllCommentatorWithRelations() }
            // A null response or an empty commentator list skips the assignment, so the lists keep
            // their previous contents, which start out empty.
            response?.let { data ->
                if (data.commentators?.isNotEmpty() == true) {
                    _allCommentators = mutableListOf<Commentator?>().apply {
                        addAll(data.commentators!!)
                    }
                    withContext(Dispatchers.Main) {
                        _tempCommentatorListState.value = data.commentators
                    }
                }
            }
            // Must run after _allCommentators is assigned, because the favorites are derived from
            // it.
            getAllFavorites()
        }
    }

    private suspend fun getAllFavorites() {
        withContext(Dispatchers.IO) {
            _favoriteList.clear()
            _allCommentators.forEach { league ->
                if (league?.relationStatus == RelationStatus.follow) {
                    _favoriteList.add(league)
                }
            }
        }
    }

    fun search(phrase: String) {
        _searchPhrase = phrase
        generateWithSearchPhraseLeagueList()
    }

    fun changeSelectStatus(itemId: String) {
        val index = _allCommentators.indexOfFirst { it?.id == itemId }
        // An id that matches no item changes nothing.
        if (index == -1) return

        // Toggle follow state of the first matching commentator only
        val updatedList = _allCommentators.toMutableList()
        val item = updatedList[index]
        updatedList[index] = item?.copy(
            relationStatus = if (item.relationStatus == RelationStatus.follow)
                RelationStatus.neutral
            else RelationStatus.follow
        )

        _allCommentators = updatedList
        // With phrase "" the full updated list is published. With a phrase such as "ab" the list
        // is filtered again, so the toggled item still shows only if its name matches, now
        // carrying its new status.
        if (_searchPhrase.isEmpty()) _tempCommentatorListState.value = updatedList
        else generateWithSearchPhraseLeagueList()
    }

    private fun generateWithSearchPhraseLeagueList() {
        val normalizedPhrase = _searchPhrase.normalizeText()
        // The phrase and each name both go through normalizeText before matching. Items with a
        // null displayName never match.
        val filteredList = _allCommentators.filter { item ->
            item?.displayName?.normalizeText()?.contains(normalizedPhrase) == true
        }.map { it?.copy() }
        _tempCommentatorListState.value = filteredList
    }

    fun complete() {
        viewModelScope.launch {
            // Only items currently marked follow are sent. Items toggled back to neutral are left
            // out.
            val selectedCommentatorList = _allCommentators
                .filter { it?.relationStatus == RelationStatus.follow }
                .map {
                    UserCommentatorUpdate(
                        commentatorId = it?.id,
                        relationStatus = it?.relationStatus
                    )
                }

            if (selectedCommentatorList.isNotEmpty()) {
                val commentatorUpdate = UserCommentators(selectedCommentatorList)
                withContext(Dispatchers.IO) {
                    commentatorUseCase.updateUserCommentators(commentatorUpdate)
                }
            }

            // Set whether or not an update was sent.
            isCompleted.value = true
        }
    }
}
