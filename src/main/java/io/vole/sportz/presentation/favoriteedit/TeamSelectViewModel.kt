/*
 * Loads every team and the saved team favorites once at creation, marks favorited teams as
 * selected, then lets the screen toggle selections and filter by name before writing changes back.
 * _allTeams is the master list, which toggles replace with an updated copy. _tempTeamListState is
 * what the screen shows: the full list, or the filtered view for the current search phrase.
 * complete compares the current selection with the favorites loaded at start to decide what to add
 * and what to remove.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.BaseTeam
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.extension.normalizeText
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class TeamSelectViewModel @Inject constructor(
    private val favoriteUseCase: FavoriteUseCase
) : ViewModel() {

    /**
     * Compose state for the screen; it becomes Success once loading ends, even when the team fetch
     * returned null or empty.
     */
    private val _dataState = mutableStateOf<DataState>(DataState.Loading)
    val dataState: MutableState<DataState> = _dataState

    private var _allTeams: List<BaseTeam> = mutableListOf()
    private val _favoriteList = mutableListOf<FavoriteTarget?>()

    private val _tempTeamListState = MutableStateFlow<List<BaseTeam>>(emptyList())
    val tempTeamListState: StateFlow<List<BaseTeam>> = _tempTeamListState.asStateFlow()

    private var _searchPhrase = ""

    init {
        prepareData()
    }

    private fun prepareData() {
        viewModelScope.launch {
            _dataState.value = DataState.Loading
            getAllTeamsAndFavorites()
            _dataState.value = DataState.Success
        }
    }

    private suspend fun getAllTeamsAndFavorites() {
        withContext(Dispatchers.IO) {
            val allTeams = favoriteUseCase.getAllTeams()
            // On a null or empty result, _allTeams and the shown list keep their initial empty
            // values.
            if (!allTeams.isNullOrEmpty()) {
                _allTeams = allTeams.toMutableList()
                withContext(Dispatchers.Main) { _tempTeamListState.value = allTeams }
            }
            getAllFavorites()
        }
    }

    private suspend fun getAllFavorites() {
        withContext(Dispatchers.IO) {
            _favoriteList.clear()
            val favorites = favoriteUseCase.getAllFavorites(FavoriteType.team)

            val existingIds = _favoriteList.map { it?.id }.toSet()

            // New favorite targets, skipping known ids and duplicates
            val lastParts = (favorites?.mapNotNull { it.target } ?: emptyList())
                .filter { !existingIds.contains(it.id) }
                .distinctBy { it.id }

            _favoriteList.addAll(lastParts)
            // associateBy keeps the same team objects as _allTeams, so setting isSelected through
            // this map marks those teams in place; if optaIds repeat, only the last team with that
            // id is marked.
            val teamMap = _allTeams.associateBy { it.optaId }.toMutableMap()

            // Mark the teams that are already favorites as selected
            _favoriteList.forEach {
                if (it != null && it.interactableType == FavoriteType.team) {
                    teamMap[it.id]?.isSelected = true
                }
            }
        }
    }

    fun search(phrase: String) {
        _searchPhrase = phrase
        generateWithSearchPhraseTeamList()
    }

    fun changeSelectStatus(itemId: String) {
        val toggleIdx = _allTeams.indexOfFirst { it.optaId == itemId }
        if (toggleIdx == -1) {
            return
        }
        // The toggled entry is replaced by a copy in a new list, so the StateFlow receives an
        // unequal value and emits.
        val _newItems = _allTeams.toMutableList().apply {
            this[toggleIdx] = this[toggleIdx].let { it.copy(isSelected = !it.isSelected) }
        }
        _allTeams = _newItems
        // While a phrase is active, the shown list is rebuilt from the updated master list so the
        // filter stays applied.
        if (_searchPhrase.isEmpty()) _tempTeamListState.value = _newItems else generateWithSearchPhraseTeamList()
    }

    private fun generateWithSearchPhraseTeamList() {
        val p = _searchPhrase.normalizeText()
        val newList = _allTeams
            .filter {
                // Both name and phrase go through normalizeText before the substring match; teams
                // without a name never match.
                it.name?.normalizeText()?.contains(p) ?: false
            }

        // Each team is copied, so the emitted list holds objects separate from _allTeams.
        _tempTeamListState.value = newList.map { it.copy() }
    }

    fun complete() {
        viewModelScope.launch {
            // The optaIds of teams selected at this moment are added, and favorites unselected here
            // removed. The call runs in viewModelScope and is dropped if the scope is cleared.
            val resultList = _allTeams
                .filter { it.isSelected }
                .map { it.optaId }.toCollection(ArrayList())
            // Only teams that were favorites when loaded and are now unselected are removed;
            // resultList still includes selected teams that were already favorites.
            val removedList = _allTeams
                .filter { team -> !team.isSelected && _favoriteList.any { it?.id == team.optaId } }
                .map { it.optaId }.toCollection(ArrayList())
            withContext(Dispatchers.IO) {
                favoriteUseCase.updateFavorites(resultList, removedList, FavoriteType.team)
            }
        }
    }
}
