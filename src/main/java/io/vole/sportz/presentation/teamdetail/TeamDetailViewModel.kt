/*
 * Loads a team's summary and tab list, fetches each tab's contents on demand, and tracks whether
 * teams are favorites, exposing everything as Compose state or flows. getTeamDetails runs first:
 * it stores teamId, fetches the summary and then the tabs, marks one tab selected, and publishes
 * the list to tabState. The UI then calls getTab for a tab, which fetches a raw map and converts
 * it with Gson into a typed response that fills that tab's data and state pair. changeTab only
 * flips selection flags. The favorite methods compare against the teamId set by getTeamDetails.
 * Use-case calls run on Dispatchers.IO inside viewModelScope, and the state is written after each
 * call returns.
 */
package io.vole.sportz.presentation.teamdetail

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.data.usecase.TeamDetailUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TeamDetailFixtureTab2
import io.vole.sportz.domain.model.TeamDetailSeasonTab
import io.vole.sportz.domain.model.TeamDetailStandingTabData
import io.vole.sportz.domain.model.TeamStatsTabData
import io.vole.sportz.domain.model.TeamSummaryResponse
import io.vole.sportz.domain.model.tabs.TeamFixtureTabResponse
import io.vole.sportz.domain.model.tabs.TeamSeasonTabResponse
import io.vole.sportz.domain.model.tabs.TeamSquadTabResponse
import io.vole.sportz.domain.model.tabs.TeamStandingTabResponse
import io.vole.sportz.domain.model.tabs.TeamStatsTabResponse
import io.vole.sportz.domain.model.teamsquad.SquadItems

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

/**
 * Both use cases are injected by Hilt. Every network or storage call in this class goes through
 * one of them.
 */
@HiltViewModel
class TeamDetailViewModel @Inject constructor(
    private val teamDetailUseCase: TeamDetailUseCase,
    private val favoriteUseCase: FavoriteUseCase
) : ViewModel() {

    /**
     * Starts as Loading and is changed only by getTeamDetails, to Empty or Success. No method here
     * sets it back to Loading.
     */
    private val _dataState = mutableStateOf(DataState.Loading)
    val dataState: MutableState<DataState> = _dataState

    /**
     * Stays null until the first getTeamDetails finishes. The Tab objects inside are mutated in
     * place by getTeamDetails and changeTab.
     */
    private val _tabState = mutableStateOf<ArrayList<Tab>?>(null)
    val tabState: MutableState<ArrayList<Tab>?> = _tabState
    
    private val _alertState = MutableSharedFlow<Int>()
    val alertState : SharedFlow<Int> = _alertState.asSharedFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing : StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Set by getFavoriteTeams and the add and delete calls, but only when the id matches teamId.
     */
    private val _isFavoriteState = mutableStateOf(false) // for team
    val isFavoriteState: MutableState<Boolean> = _isFavoriteState

    /**
     * The home and away flags are written only by getFavoriteTeams. Adding or deleting a favorite
     * leaves them unchanged.
     */
    private val _isHomeFavoriteState = mutableStateOf(false)
    val isHomeFavoriteState: MutableState<Boolean> = _isHomeFavoriteState

    private val _isAwayFavoriteState = mutableStateOf(false)
    val isAwayFavoriteState: MutableState<Boolean> = _isAwayFavoriteState

    private val _summaryData = mutableStateOf<TeamSummaryResponse?>(null)
    val summaryData: MutableState<TeamSummaryResponse?> = _summaryData

    /**
     * Each tab type has a data holder and a DataState holder. Each state starts as Loading and is
     * set only by the getTab branch for that type.
     */
    private val _seasonTabData = mutableStateOf<List<TeamDetailSeasonTab>?>(null)
    val seasonTabData: MutableState<List<TeamDetailSeasonTab>?> = _seasonTabData

    private val _seasonTabDataState = mutableStateOf(DataState.Loading)
    val seasonTabDataState: MutableState<DataState> = _seasonTabDataState

    private val _fixtureTabData = mutableStateOf<List<TeamDetailFixtureTab2>?>(null)
    val fixtureTabData: MutableState<List<TeamDetailFixtureTab2>?> = _fixtureTabData

    private val _fixtureTabDataState = mutableStateOf(DataState.Loading)
    val fixtureTabDataState: MutableState<DataState> = _fixtureTabDataState

    private val _squadTabData = mutableStateOf<List<SquadItems>?>(null)
    val squadTabData: MutableState<List<SquadItems>?> = _squadTabData

    private val _squadTabDataState = mutableStateOf(DataState.Loading)
    val squadTabDataState: MutableState<DataState> = _squadTabDataState

    private val _statsTabData = mutableStateOf<List<TeamStatsTabData>?>(null)
    val statsTabData: MutableState<List<TeamStatsTabData>?> = _statsTabData

    private val _statsTabDataState = mutableStateOf(DataState.Loading)
    val statsTabDataState: MutableState<DataState> = _statsTabDataState

    private val _standingTabData = mutableStateOf<List<TeamDetailStandingTabData>?>(null)
    val standingTabData: MutableState<List<TeamDetailStandingTabData>?> = _standingTabData

    private val _standingTabDataState = mutableStateOf(DataState.Loading)
    val standingTabDataState: MutableState<DataState> = _standingTabDataState

    /**
     * Assigned by getTeamDetails and used as the "current team" in all three favorite methods.
     */
    private var teamId = ""
    /**
     * When non-empty, getTeamDetails asks for the season-specific tabs instead of the default
     * ones.
     */
    private val _selectedSeason = mutableStateOf("")
    val selectedSeason: MutableState<String> = _selectedSeason
    /**
     * In this class it is only read, as a bound check when restoring the selected tab.
     */
    private val _selectedTabIndex = mutableIntStateOf(0)
    val selectedTabIndex : MutableIntState = _selectedTabIndex

    fun getTeamDetails(id: String) {
        // The previously selected tab's name is read before the coroutine starts, so a reload can
        // reselect the same tab. On the first load no tab exists yet, so this is null.
        val selectedTab = _tabState.value?.find { it.isSelected == true }?.displayName
        teamId = id
        viewModelScope.launch {
            // The summary is awaited before the tabs are requested, so the two calls run one after
            // the other and not in parallel.
            val summary = withContext(Dispatchers.IO) { teamDetailUseCase.getTeamSummary(id) }
            _summaryData.value = summary

            val data = when (selectedSeason.value.isNotEmpty()) { // tell true if param is not empty
                true -> withContext(Dispatchers.IO) { teamDetailUseCase.getTeamDetailTabs(id, selectedSeason.value) }
                false -> withContext(Dispatchers.IO) { teamDetailUseCase.getTeamDetail(id) }
            }
            // An empty tab list marks the whole screen Empty. The empty list is still assigned to
            // tabState below.
            if (data.isEmpty()) _dataState.value = DataState.Empty

            if (data.isNotEmpty()) {
                // First load: the first tab is selected. Reload example: the tabs are [Season,
                // Fixture, Squad] and "Fixture" was selected before, so Fixture is marked again
                // after the half-second delay.
                if (selectedTab == null) data[0].isSelected = true
                else {
                    // Because of this pause, neither tabState nor dataState is published until it
                    // ends. If selectedTabIndex is within range but no tab has the old name, no
                    // tab ends up selected. If the index is out of range, the first tab is
                    // selected.
                    delay(500)
                    // restore the previously selected tab by its display name
                    if (selectedTabIndex.intValue < data.size) data.find { it.displayName == selectedTab }?.isSelected = true
                    else data[0].isSelected = true
                }
            }
            
            // Both branches publish the list, but only a non-empty list moves dataState to
            // Success.
            if (data.isEmpty()) {
                _tabState.value = data
            } else {
                _tabState.value = data
                _dataState.value = DataState.Success
            }
        }
    }

    /**
     * The tab's link is appended to a fixed base URL. The use case returns untyped data that is
     * decoded below according to the tab's type.
     */
    fun getTab(tab: Tab){
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) { teamDetailUseCase.getTabDetail("https://api.example" + tab.tabLink) }
            // A child coroutine in the same scope does the decoding after the fetch has returned.
            launch {
                // The enum is matched by name, ignoring case, and unmatched names become unknown.
                // If tab.type is null, tabType is null and the else branch does nothing.
                val tabType = tab.type?.name?.let { typeName ->
                    // Match the enum value by name, falling back to unknown
                    TabType.values().find { it.name.equals(typeName, ignoreCase = true) }
                        ?: TabType.unknown
                }
                when (tabType) {
                    TabType.teamSeasonV2 -> {
                        // A null response marks only this tab Empty. Its data holder keeps
                        // whatever value it had.
                        if (data == null) _seasonTabDataState.value = DataState.Empty
                        else {
                            // Round trip: the raw map is turned into a JSON tree, then a string,
                            // then parsed into the typed response, with EnumTypeAdapterFactory
                            // handling the enum fields. The cast throws ClassCastException if the
                            // data is not a LinkedTreeMap.
                            val gson = GsonBuilder()
                                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                                .create()
                            val type = object : TypeToken<TeamSeasonTabResponse>() {}.type
                            val jsonElement = gson.toJsonTree(data as LinkedTreeMap<*, *>)
                            val jsonString = jsonElement.toString()
                            val result: TeamSeasonTabResponse = gson.fromJson(jsonString, type)
                            // Only the items list is kept. The rest of the response is discarded.
                            _seasonTabData.value = result.items
                            _seasonTabDataState.value = DataState.Success
                        }
                    }

                    TabType.teamSeasonFixture -> {
                        // Same null check and Gson round trip as the season branch, decoded as a
                        // fixture response.
                        if (data == null) _fixtureTabDataState.value = DataState.Empty
                        else {
                            val gson = GsonBuilder()
                                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                                .create()
                            val type = object : TypeToken<TeamFixtureTabResponse>() {}.type
                            val jsonElement = gson.toJsonTree(data as LinkedTreeMap<*, *>)
                            val jsonString = jsonElement.toString()
                            val result: TeamFixtureTabResponse = gson.fromJson(jsonString, type)
                            _fixtureTabData.value = result.items
                            _fixtureTabDataState.value = DataState.Success
                        }
                    }

                    TabType.teamSeasonSquad -> {
                        // Same conversion, decoded as a squad response. Its items fill
                        // squadTabData.
                        if (data == null) _squadTabDataState.value = DataState.Empty
                        else {
                            val gson = GsonBuilder()
                                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                                .create()
                            val type = object : TypeToken<TeamSquadTabResponse>() {}.type
                            val jsonElement = gson.toJsonTree(data as LinkedTreeMap<*, *>)
                            val jsonString = jsonElement.toString()
                            val result: TeamSquadTabResponse = gson.fromJson(jsonString, type)
                            _squadTabData.value = result.items
                            _squadTabDataState.value = DataState.Success
                        }
                    }

                    TabType.teamSeasonStats -> {
                        // Same conversion, decoded as a stats response.
                        if (data == null) _statsTabDataState.value = DataState.Empty
                        else {
                            val gson = GsonBuilder()
                                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                                .create()
                            val type = object : TypeToken<TeamStatsTabResponse>() {}.type
                            val jsonElement = gson.toJsonTree(data as LinkedTreeMap<*, *>)
                            val jsonString = jsonElement.toString()
                            val result: TeamStatsTabResponse = gson.fromJson(jsonString, type)
                            _statsTabData.value = result.items
                            _statsTabDataState.value = DataState.Success
                        }
                    }

                    TabType.teamSeasonStanding -> {
                        // Same conversion, decoded as a standing response.
                        if (data == null) _standingTabDataState.value = DataState.Empty
                        else {
                            val gson = GsonBuilder()
                                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                                .create()
                            val type = object : TypeToken<TeamStandingTabResponse>() {}.type
                            val jsonElement = gson.toJsonTree(data as LinkedTreeMap<*, *>)
                            val jsonString = jsonElement.toString()
                            val result: TeamStandingTabResponse = gson.fromJson(jsonString, type)
                            _standingTabData.value = result.items
                            _standingTabDataState.value = DataState.Success
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Selection is matched by tabLink, so at most one link is selected, but tabs with duplicate
     * links would all become selected. The flags are changed on the existing Tab objects, which
     * are then copied into a new list.
     */
    fun changeTab(tab: Tab){
        val tabs = arrayListOf<Tab>()
        tabState.value?.forEach {
            it.isSelected = (it.tabLink == tab.tabLink)
            tabs.add(it)
        }
        _tabState.value = null // reset for recomposition
        _tabState.value = tabs
    }

    /**
     * Both ids are sent under the "ids" key in a single filtered request. A null result is treated
     * as an empty list, which sets all three flags to false.
     */
    fun getFavoriteTeams(homeId: String, awayId: String) {
        viewModelScope.launch {
            val map = hashMapOf<String, List<String>>()
            map["ids"] = listOf(homeId, awayId)
            val data = withContext(Dispatchers.IO) { favoriteUseCase.getFavoriteFiltered(map, FavoriteType.team) } ?: emptyList()
            _isHomeFavoriteState.value = data.any{ it.target?.id == homeId}
            _isAwayFavoriteState.value = data.any{ it.target?.id == awayId}
            // The current team's flag is true only if teamId is among the returned favorites,
            // which happens only when it equals homeId or awayId.
            _isFavoriteState.value = data.any { it.target?.id == teamId }
        }
    }

    /**
     * The favorite is stored first, and the flag changes only after that call returns. Ids other
     * than teamId are stored but change no state here.
     */
    fun addTeamFavorite(team: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { favoriteUseCase.addFavorite(team, FavoriteType.team) }
            if (team == teamId) _isFavoriteState.value = true

        }
    }

    /**
     * Mirrors addTeamFavorite: after the delete returns, the flag is cleared only for the current
     * team.
     */
    fun deleteTeamFavorite(team: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { favoriteUseCase.deleteFavorite(team, FavoriteType.team) }
            if (team == teamId) _isFavoriteState.value = false

        }
    }
}
