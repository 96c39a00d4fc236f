/*
 * Backs a league-picker screen for editing favorites. At creation it loads every league and the
 * user's league favorites, then marks leagues that are already favorites as selected. It exposes
 * the visible list through tempLeagueListState. search and changeSelectStatus both rebuild that
 * list from _allLeagues, which holds the selection state. complete compares that selection with
 * _favoriteList, which the load fills, and sends the additions and removals to FavoriteUseCase.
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
import io.vole.sportz.domain.model.BaseLeague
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
class LeagueSelectViewModel @Inject constructor(
    private val favoriteUseCase: FavoriteUseCase
): ViewModel() {

    /**
     * Goes to Loading, then to Success once the load coroutine finishes, whatever getAllLeagues
     * returned, including null or an empty list.
     */
    private val _dataState: MutableState<DataState> = mutableStateOf(DataState.Loading)
    val dataState: MutableState<DataState> = _dataState

    /**
     * Holds the master league list. changeSelectStatus replaces it with a copied list instead of
     * changing it in place.
     */
    private var _allLeagues: List<BaseLeague> = arrayListOf()
    /**
     * Holds the favorites as loaded. complete uses it to decide which unselected leagues must be
     * removed.
     */
    private val _favoriteList = mutableListOf<FavoriteTarget?>()
    private val _tempLeagueListState = MutableStateFlow<List<BaseLeague>>(arrayListOf())
    val tempLeagueListState: StateFlow<List<BaseLeague>> = _tempLeagueListState.asStateFlow()

    private var _searchPhrase = ""

    init {
        prepareData()
    }

    private fun prepareData() {
        viewModelScope.launch {
            _dataState.value = DataState.Loading
            getAllLeaguesAndFavorites()
            _dataState.value = DataState.Success
        }
    }

    private suspend fun getAllLeaguesAndFavorites() {
        withContext(Dispatchers.IO) {
            val allLeague = favoriteUseCase.getAllLeagues()
            // A null or empty result leaves _allLeagues and the exposed list unchanged, but
            // favorites are still loaded afterwards.
            allLeague?.let {
                if (it.isNotEmpty()) {
                    _allLeagues = it.toMutableList()

                    withContext(Dispatchers.Main) {
                        _tempLeagueListState.value = allLeague
                    }
                }
            }
            getAllFavorites()
        }
    }

    private suspend fun getAllFavorites() {
        withContext(Dispatchers.IO) {
            // The list is emptied here and filled only after filtering, so the filter compares
            // each item against nothing. distinctBy then drops repeated ids and keeps the first of
            // each.
            _favoriteList.clear()
            val favoriteList = favoriteUseCase.getAllFavorites(FavoriteType.league)
                ?.mapNotNull { it.target }
            favoriteList?.let {
                val filteredList = it.filter { item ->
                    _favoriteList.mapNotNull { existingItem -> existingItem?.id }.toSet()
                        .contains(item.id).not()
                }.distinctBy { item -> item.id }
                _favoriteList.addAll(
                    filteredList
                )
                // Mark leagues that are already favorites as selected
                val leagueMap = _allLeagues.associateBy { it.leagueId }.toMutableMap()
                // The map holds references, not copies. Setting isSelected here changes the same
                // objects that _allLeagues and the list published on the Main dispatcher hold.
                _favoriteList.forEach { favorite ->
                    if (favorite?.interactableType == FavoriteType.league) {
                        leagueMap[favorite.id]?.isSelected = true
                    }
                }
            }
        }
    }

    fun search(phrase: String) {
        _searchPhrase = phrase
        generateWithSearchPhraseLeagueList()
    }

    fun changeSelectStatus(itemId: String) {
        // An id that matches no league is ignored.
        val index = _allLeagues.indexOfFirst { it.leagueId == itemId }
        if (index != -1) {
            val updatedList = _allLeagues.toMutableList()
            val league = updatedList[index]
            updatedList[index] = league.copy(isSelected = !league.isSelected)
            _allLeagues = updatedList
            // When a phrase is active, the list is filtered again. A league toggled outside the
            // current matches changes in _allLeagues but stays hidden.
            if (_searchPhrase.isEmpty()) {
                _tempLeagueListState.value = updatedList
            } else {
                generateWithSearchPhraseLeagueList()
            }
        }
    }

    /**
     * Both the league name and the phrase are normalized before the substring test. Leagues with a
     * null name never match.
     */
    private fun generateWithSearchPhraseLeagueList() {
        _allLeagues
            .filter {
                val itemName = it.leagueName?.normalizeText()
                val searchPhrase = _searchPhrase.normalizeText()
                itemName?.contains(searchPhrase) == true
            }.map {
                it.copy()
            }.also {
                _tempLeagueListState.value = it
            }
    }

    /**
     * Example: favorites were A and B, and the user deselects B and selects C. Then addIds is A
     * and C, and removeIds is B. Already-favorite leagues that stay selected are sent again in
     * addIds.
     */
    fun complete() {
        viewModelScope.launch {
            val selectedLeagues = _allLeagues
                .filter { it.isSelected }
                .map { it.leagueId }
            val removedLeagues = _allLeagues
                .filter { league -> !league.isSelected && _favoriteList.any { it?.id == league.leagueId } }
                .map { it.leagueId }
            // The update runs in viewModelScope. No result or error from it is reported back to
            // dataState.
            withContext(Dispatchers.IO) {
                favoriteUseCase.updateFavorites(
                    addIds = ArrayList(selectedLeagues),
                    removeIds = ArrayList(removedLeagues),
                    type = FavoriteType.league
                )
            }
        }
    }
}
