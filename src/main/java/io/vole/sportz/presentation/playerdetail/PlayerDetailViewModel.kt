/*
 * Holds the state of a player detail screen as Compose state objects and fills it from the
 * player-detail and favorite use cases on the IO dispatcher. getPlayerDetail loads the summary,
 * the favorite flag and the tab list, and marks one tab as selected. getTab fetches a single tab's
 * payload and maps Gson's untyped map into overview or season-stats data according to the tab's
 * type. changeTab moves the selection flag between tabs. The favorite calls change the flag only
 * for the id that getPlayerDetail stored last.
 */
package io.vole.sportz.presentation.playerdetail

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
import io.vole.sportz.data.usecase.PlayerDetailUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.model.PlayerOverviewData
import io.vole.sportz.domain.model.PlayerSeasonStatsData
import io.vole.sportz.domain.model.PlayerSummaryResponse
import io.vole.sportz.domain.model.Tab

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PlayerDetailViewModel @Inject constructor(
    private val playerDetailUseCase: PlayerDetailUseCase,
    private val favoriteUseCase: FavoriteUseCase
) : ViewModel() {

    /**
     * Loading state for the whole screen; each tab has its own state below.
     */
    private val _dataState: MutableState<DataState> = mutableStateOf(DataState.Loading)
    val dataState: MutableState<DataState> get() = _dataState

    private val _tabState: MutableState<ArrayList<Tab>?> = mutableStateOf(null)
    val tabState: MutableState<ArrayList<Tab>?> get() = _tabState

    /**
     * Exposed read-only as a StateFlow, unlike the other fields, which hand out their MutableState
     * directly.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _summaryData = mutableStateOf<PlayerSummaryResponse?>(null)
    val summaryData get() = _summaryData

    private val _overviewTabData: MutableState<PlayerOverviewData?> = mutableStateOf(null)
    val overviewTabData: MutableState<PlayerOverviewData?> get() = _overviewTabData

    private val _overviewTabDataState: MutableState<DataState> = mutableStateOf(DataState.Loading)
    val overviewTabDataState: MutableState<DataState> get() = _overviewTabDataState

    private val _statsTabData: MutableState<PlayerSeasonStatsData?> = mutableStateOf(null)
    val statsTabData: MutableState<PlayerSeasonStatsData?> get() = _statsTabData

    private val _statsTabDataState: MutableState<DataState> = mutableStateOf(DataState.Loading)
    val statsTabDataState: MutableState<DataState> get() = _statsTabDataState
    private val _isFavoriteState = mutableStateOf(false)
    val isFavoriteState get() = _isFavoriteState

    /**
     * Set by getPlayerDetail and checked by addTeamFavorite and deleteTeamFavorite before they
     * touch the favorite flag.
     */
    private var playerId = ""

    /**
     * When non-empty, getPlayerDetail asks for season-specific tabs instead of the default tab
     * list.
     */
    private val _selectedSeason: MutableState<String> = mutableStateOf("")
    val selectedSeason: MutableState<String> get() = _selectedSeason

    private val _selectedTabIndex: MutableIntState = mutableIntStateOf(0)
    val selectedTabIndex: MutableIntState get() = _selectedTabIndex

    fun getPlayerDetail(id: String) {
        // Reads the selected tab's display name before the reload replaces the list, so a refresh
        // can select the same tab again; it is null on the first load.
        var selectedTab = _tabState.value?.find { tab ->
            tab.isSelected
        }?.displayName
        playerId = id
        viewModelScope.launch {

            val res = withContext(Dispatchers.IO) { playerDetailUseCase.getPlayerSummary(id) }
            _summaryData.value = res

            val favoriteItem =
                withContext(Dispatchers.IO) { favoriteUseCase.getFavoriteItem(id, FavoriteType.player) }

            // Only the first favorite entry is compared with the id, and this path only ever sets
            // the flag to true.
            if (favoriteItem?.isNotEmpty() == true) {
                val favPlayer = favoriteItem[0]
                if (favPlayer?.target?.id == id) {
                    _isFavoriteState.value = true
                }
            }
            val tabList: ArrayList<Tab>
            if (selectedSeason.value != "") {
                tabList = withContext(Dispatchers.IO) {
                    playerDetailUseCase.getPlayerDetailSeason(
                        id,
                        selectedSeason.value
                    )
                }
            } else {
                tabList = withContext(Dispatchers.IO) {
                    playerDetailUseCase.getPlayerDetailTabs(id)
                }
            }
            // For an empty result, the empty list is still published so the tab state is no longer
            // null, and the screen shows Empty.
            if (tabList.isEmpty()) _dataState.value = DataState.Empty
            if (tabList.isEmpty()) {
                _tabState.value = tabList
                _dataState.value = DataState.Empty
                return@launch
            }
            // On the first load nothing was selected before, so the first tab is chosen and the
            // screen is marked as loaded at once.
            if (selectedTab == null) {
                tabList[0].isSelected = true
                _tabState.value = tabList
                _dataState.value = DataState.Success
                return@launch
            }

            // Suspends 500 ms before the earlier selection is applied again.
            delay(500)

            // With an index of 0 and three tabs, the tab is found again by display name; if no
            // name matches, no tab ends up selected.
            if (selectedTabIndex.intValue < tabList.size) {
                tabList.find { it.displayName == selectedTab }?.isSelected = true
            } else {
                tabList[0].isSelected = true
            }

            _tabState.value = tabList
            _dataState.value = DataState.Success
        }
    }

    fun getTab(tab: Tab) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The request address is built by adding the tab's tabLink to a fixed base.
                playerDetailUseCase.getTabDetail("https://service.example" + tab.tabLink)
            }
            // The inner coroutine is the one that return@launch leaves; a null tab type gives a
            // null tabType, which falls to the no-op branch.
            launch {
                // Case-insensitive lookup of the tab type, falling back to unknown
                val tabType = tab.type?.name?.let { name ->
                    TabType.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
                        ?: TabType.unknown
                }
                when (tabType) {
                    TabType.playerOverview -> {
                        result ?: run {
                            _overviewTabDataState.value = DataState.Empty
                            return@launch
                        }
                        // The payload is turned into a JSON tree, then a string, then parsed
                        // again, so that EnumTypeAdapterFactory takes part when the untyped map
                        // becomes PlayerOverviewData.
                        val data = result as LinkedTreeMap<*, *>
                        val gson =
                            GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory())
                                .create()
                        val jsonDoc = gson.toJsonTree(data)
                        val type = object : TypeToken<PlayerOverviewData>() {}.type
                        _overviewTabData.value = gson.fromJson(jsonDoc.toString(), type)
                        _overviewTabDataState.value = DataState.Success
                    }
                    TabType.playerSeasonStats -> {
                        result ?: run {
                            _statsTabDataState.value = DataState.Empty
                            return@launch
                        }
                        // Uses the same round-trip as the overview branch, with
                        // PlayerSeasonStatsData as the target type.
                        val data = result as LinkedTreeMap<*, *>
                        val gson =
                            GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory())
                                .create()
                        val jsonDoc = gson.toJsonTree(data)
                        val type = object : TypeToken<PlayerSeasonStatsData>() {}.type
                        _statsTabData.value = gson.fromJson(jsonDoc.toString(), type)
                        _statsTabDataState.value = DataState.Success
                    }
                    else -> {}
                }
            }
        }
    }

    fun changeTab(tab: Tab) {
        val newList = arrayListOf<Tab>()
        // Mutates the existing Tab objects in place and copies their references; every tab whose
        // tabLink equals the chosen one's is marked as selected.
        _tabState.value?.forEach { t ->
            t.isSelected = t.tabLink == tab.tabLink
            newList.add(t)
        }
        // The new list holds the same mutated Tab objects, so structural equality would find it
        // equal to the old list; setting null first makes observers see the change.
        _tabState.value = null
        _tabState.value = newList
    }

    /**
     * Persists the favorite first, then sets the flag only when the id is the player currently
     * shown.
     */
    fun addTeamFavorite(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { favoriteUseCase.addFavorite(id, FavoriteType.player) }
            if (id == playerId) {
                _isFavoriteState.value = true
            }
        }
    }

    /**
     * Removes the favorite, then clears the flag only for the player currently shown.
     */
    fun deleteTeamFavorite(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { favoriteUseCase.deleteFavorite(id, FavoriteType.player) }
            if (id == playerId) {
                _isFavoriteState.value = false
            }
        }
    }
}
