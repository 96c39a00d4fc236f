/*
 * Loads a league's summary, favorite flag and tab list, then fetches each opened tab's feed data
 * into separate state holders for standings, fixtures and stats. getLeagueDetails has to run
 * first, because it stores the leagueId that the league favorite add and delete calls read later.
 * Every network call runs through a use case on Dispatchers.IO inside viewModelScope, and results
 * are written back to state after the IO block returns. Tab selection works by mutating each Tab's
 * isSelected flag and reassigning the list. Fixture data lives in an immutable Success value that
 * is rebuilt with copy whenever indices or a match favorite change.
 */
package io.vole.sportz.presentation.leaguedetail

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.data.usecase.FeedUseCase
import io.vole.sportz.data.usecase.LeagueDetailUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.model.FavoriteResponse
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.LeagueStandings
import io.vole.sportz.domain.model.LeagueStats
import io.vole.sportz.domain.model.LeagueSummaryResponse
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.tabs.LeagueFixtureTabData
import io.vole.sportz.domain.model.tabs.LeagueStandingTabData
import io.vole.sportz.domain.model.tabs.LeagueStatsTabData
import io.vole.sportz.presentation.model.LeagueFixtureUiState
import io.vole.sportz.presentation.model.MatchUiModel
import io.vole.sportz.presentation.model.mapToFixtureUiState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LeagueDetailViewModel @Inject constructor(
    private val leagueDetailUseCase: LeagueDetailUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val feedUseCase: FeedUseCase,
) : ViewModel() {

    private val _dataState = mutableStateOf<DataState>(DataState.Loading)
    val dataState: MutableState<DataState> = _dataState

    /**
     * Holds the league's tabs; exactly which one is selected is encoded by the isSelected flag on
     * the Tab objects themselves, not by a separate index.
     */
    private val _tabState = mutableStateOf(arrayListOf<Tab>())
    val tabState: MutableState<ArrayList<Tab>> = _tabState

    private val _alertState = MutableSharedFlow<Int>()
    val alertState: SharedFlow<Int> = _alertState.asSharedFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _summaryData = mutableStateOf<LeagueSummaryResponse?>(null)
    val summaryData: MutableState<LeagueSummaryResponse?> = _summaryData

    private val _standingTabData = mutableStateOf<List<LeagueStandings>?>(null)
    val standingTabData: MutableState<List<LeagueStandings>?> = _standingTabData

    private val _standingTabDataState = mutableStateOf<DataState>(DataState.Loading)
    val standingTabDataState: MutableState<DataState> = _standingTabDataState

    private val _fixtureUiState = MutableStateFlow<LeagueFixtureUiState>(LeagueFixtureUiState.Loading)
    val fixtureUiState: StateFlow<LeagueFixtureUiState> = _fixtureUiState

    private val _statsTabData = mutableStateOf<List<LeagueStats>?>(null)
    val statsTabData: MutableState<List<LeagueStats>?> = _statsTabData

    private val _statsTabDataState = mutableStateOf<DataState>(DataState.Loading)
    val statsTabDataState: MutableState<DataState> = _statsTabDataState

    private val _isFavoriteState = mutableStateOf(false)
    val isFavoriteState: MutableState<Boolean> = _isFavoriteState

    /**
     * Empty until getLeagueDetails stores the requested id; the league favorite add and delete
     * calls send whatever value is here.
     */
    private var leagueId: String = ""

    /**
     * An empty string means no season is chosen, so getLeagueDetails loads the default tab list;
     * any other value makes it request that season's tabs instead.
     */
    private val _selectedSeason = mutableStateOf("")
    val selectedSeason: MutableState<String> = _selectedSeason

    private val _selectedTabIndex = mutableIntStateOf(0)
    val selectedTabIndex: MutableIntState = _selectedTabIndex

    fun getLeagueDetails(leagueId: String) {
        // Captured before the reload so a refresh can reselect the tab the user was on; it is null
        // on the first load, when no tab is selected yet.
        val selectedTabName = _tabState.value.firstOrNull { it.isSelected }?.displayName
        this.leagueId = leagueId

        viewModelScope.launch {
            val summaryData = withContext(Dispatchers.IO) { getLeagueSummaryCoroutine(leagueId) }
            _summaryData.value = summaryData

            val favoriteData = withContext(Dispatchers.IO) { getLeagueFavoriteResponseCoroutine(leagueId) }
            // The flag is set to true only when the first returned favorite targets this league;
            // nothing here resets it to false when the check fails.
            if (!favoriteData.isNullOrEmpty() && favoriteData?.get(0)?.target?.id == leagueId) {
                _isFavoriteState.value = true
            }

            val tabData = if (_selectedSeason.value != "") {
                withContext(Dispatchers.IO) { getLeagueDetailSeasonTabCoroutine(leagueId) }
            } else {
                withContext(Dispatchers.IO) { getLeagueDetailTabCoroutine(leagueId) }
            }

            if (tabData.isEmpty()) _dataState.value = DataState.Empty

            if (tabData.isEmpty()) {
                _tabState.value = tabData
                _dataState.value = DataState.Empty
                return@launch
            } else if (selectedTabName == null) {
                // First load with no earlier selection: the first tab becomes the selected one.
                tabData[0].isSelected = true
                _tabState.value = tabData
                _dataState.value = DataState.Success
                return@launch
            }

            delay(500)

            // Checks that the stored index still fits the new list; for example, index 2 needs at
            // least 3 tabs, otherwise selection falls back to the first tab.
            if (tabData.size >= (_selectedTabIndex.intValue + 1)) {
                // Restores selection by display name rather than by position, so a tab that moved
                // in the new list is still found.
                tabData.firstOrNull { it.displayName == selectedTabName }?.isSelected = true
            } else {
                tabData[0].isSelected = true
            }

            _tabState.value = tabData
            _dataState.value = DataState.Success
        }
    }

    fun getLeagueTab(tab: Tab) {
        viewModelScope.launch {
            // The raw feed result is fetched off the main thread, then parsed and written to state
            // in loadLeagueTab after returning.
            val tabData = withContext(Dispatchers.IO) { fetchTabData(tab) }
            loadLeagueTab(tab, tabData)
        }
    }

    fun changeTab(tab: Tab) {
        val listOfTabs = arrayListOf<Tab>()
        for (tabItem in _tabState.value) {
            // Mutates the existing Tab objects in place, so exactly the tabs whose display name
            // equals the chosen one end up selected.
            tabItem.isSelected = tabItem.displayName == tab.displayName
            listOfTabs.add(tabItem)
        }
        // The list holds the same, already mutated objects, so it would compare equal to the
        // current value and Compose's default structural equality would skip the update; assigning
        // an empty list first forces a visible change.
        _tabState.value = arrayListOf()
        _tabState.value = listOfTabs
    }

    fun addLeagueFavorite(leagueSummary: LeagueSummaryResponse) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The add request is sent only when a summary has already been loaded.
                summaryData.value?.let { addLeagueFavoriteCoroutine() }
            }
            _isFavoriteState.value = true
        }
    }

    fun deleteLeagueFavorite(leagueSummary: LeagueSummaryResponse) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deleteLeagueFavoriteCoroutine()
            }
            _isFavoriteState.value = false
        }
    }

    fun updateSelectedIndices(stageIndex: Int, groupIndex: Int) {
        val current = _fixtureUiState.value
        // Index changes are ignored while fixtures are loading or in error, since only a Success
        // value carries stage and group indices.
        if (current is LeagueFixtureUiState.Success) {
            _fixtureUiState.value = current.copy(
                selectedStageIndex = stageIndex,
                selectedGroupIndex = groupIndex,
            )
        }
    }

    fun toggleMatchFavorite(matchId: String, favoriteTarget: FavoriteTarget) {
        val current = _fixtureUiState.value
        if (current !is LeagueFixtureUiState.Success) return
        // Returns without any request when the match is not in the current fixtures, so an unknown
        // id never triggers a favorite call.
        val currentFavState = findMatchInUiState(current, matchId)?.isFavorite ?: return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The current state decides the action: a favorite match is removed, and a
                // non-favorite one is added.
                setMatchFavorite(currentFavState, matchId)
            }
            // The UI flips only after the IO call completes, using the value captured before
            // launch, so two quick taps can both read the same starting state.
            updateMatchFavoriteStatus(matchId, !currentFavState)
        }
    }

    // Rebuilds the UI state with the target match's isFavorite set to the given value.
    private fun updateMatchFavoriteStatus(eventId: String, isFavorite: Boolean) {
        // Does nothing if the fixtures left the Success state while the request was running.
        val current = _fixtureUiState.value as? LeagueFixtureUiState.Success ?: return
        val updatedStages = current.stages.map { stage ->
            stage.copy(groups = stage.groups.map { group ->
                group.copy(fixtures = group.fixtures.map { fixture ->
                    fixture.copy(matches = fixture.matches.map { match ->
                        if (match.id == eventId) match.copy(isFavorite = isFavorite) else match
                    })
                })
            })
        }
        _fixtureUiState.value = current.copy(stages = updatedStages)
    }

    // Searches stages > groups > fixtures > matches for the match with the given ID.
    // Returns null if no match with the given ID exists in the current state.
    private fun findMatchInUiState(state: LeagueFixtureUiState.Success, matchId: String): MatchUiModel? {
        state.stages.forEach { stage ->
            stage.groups.forEach { group ->
                group.fixtures.forEach { fixture ->
                    fixture.matches.firstOrNull { it.id == matchId }?.let { return it }
                }
            }
        }
        return null
    }

    private suspend fun getLeagueSummaryCoroutine(leagueId: String): LeagueSummaryResponse? {
        return leagueDetailUseCase.getLeagueSummary(leagueId)
    }

    private suspend fun getLeagueFavoriteResponseCoroutine(leagueId: String): List<FavoriteResponse>? =
        favoriteUseCase.getFavoriteItem(leagueId, FavoriteType.league)

    private suspend fun getLeagueDetailSeasonTabCoroutine(leagueId: String): ArrayList<Tab> =
        leagueDetailUseCase.getLeagueDetailSeason(leagueId, selectedSeason.value)

    private suspend fun getLeagueDetailTabCoroutine(leagueId: String): ArrayList<Tab> =
        leagueDetailUseCase.getLeagueDetail(leagueId)

    /**
     * The full address is formed by prefixing the tab's relative link with the feed host.
     */
    private suspend fun fetchTabData(tab: Tab): Any? =
        feedUseCase.getTabDetail("https://feed-service.example${tab.tabLink}")

    private suspend fun addLeagueFavoriteCoroutine(): FavoriteResponse? {
        return favoriteUseCase.addFavorite(leagueId, FavoriteType.league)
    }

    private suspend fun deleteLeagueFavoriteCoroutine() {
        favoriteUseCase.deleteFavorite(leagueId,
            FavoriteType.league
        )
    }

    /**
     * Both branches must yield Any?, so the delete branch returns Unit explicitly.
     */
    private suspend fun setMatchFavorite(isFavorite: Boolean, matchId: String): Any? =
        if (isFavorite) {
            favoriteUseCase.deleteFavorite(matchId, FavoriteType.match)
            Unit
        } else {
            favoriteUseCase.addFavorite(matchId, FavoriteType.match)
        }

    private fun loadLeagueTab(tab: Tab, tabData: Any?) {
        // Case-insensitive name lookup, falling back to unknown when nothing matches
        val type = tab.type?.name?.let { name ->
            TabType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: TabType.unknown
        }
        when (type) {
            TabType.leagueSeasonStanding -> {
                if (tabData != null) {
                    // A parse failure here is not caught, unlike in the fixture branch, so the
                    // exception leaves the coroutine.
                    val parsed: LeagueStandingTabData = parseTabData(tabData)
                    _standingTabData.value = parsed.items
                    _standingTabDataState.value = DataState.Success
                } else {
                    // A null feed result marks the standings as Empty rather than Error, unlike
                    // fixtures.
                    _standingTabDataState.value = DataState.Empty
                }
            }
            TabType.leagueFixture -> {
                if (tabData != null) {
                    // Parsing and mapping run with no suspension point after this, so collectors
                    // of the StateFlow may see only the final value.
                    _fixtureUiState.value = LeagueFixtureUiState.Loading
                    try {
                        val parsed: LeagueFixtureTabData = parseTabData(tabData)
                        // Any exception from parsing or mapping turns into the Error state below
                        // instead of escaping.
                        _fixtureUiState.value = mapToFixtureUiState(parsed.items)
                    } catch (e: Exception) {
                        _fixtureUiState.value = LeagueFixtureUiState.Error
                    }
                } else {
                    _fixtureUiState.value = LeagueFixtureUiState.Error
                }
            }
            TabType.leagueSeasonStatsV2 -> {
                if (tabData != null) {
                    val parsed: LeagueStatsTabData = parseTabData(tabData)
                    _statsTabData.value = parsed.items
                    _statsTabDataState.value = DataState.Success
                } else {
                    _statsTabDataState.value = DataState.Empty
                }
            }
            else -> { /* other tab types are not handled */ }
        }
    }
}

// Re-serializes the raw map from the feed and reads it back as the requested tab model.
private inline fun <reified T> parseTabData(tabData: Any): T {
    // A new Gson instance is built on each call; the registered factory controls how enum fields
    // in the tab models are read.
    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
    // The value must be a LinkedTreeMap, the shape Gson produces for untyped JSON objects; any
    // other type throws a ClassCastException. The reified T inside TypeToken keeps generic element
    // types such as the item lists.
    return gson.fromJson(
        gson.toJsonTree(tabData as LinkedTreeMap<*, *>).toString(),
        object : TypeToken<T>() {}.type
    )
}
