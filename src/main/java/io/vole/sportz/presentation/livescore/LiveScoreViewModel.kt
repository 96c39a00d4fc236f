/*
 * Backs a live-score screen: it holds the chosen day's matches grouped by competition, a synthetic
 * favourites group, paged voice notes, search state and a top banner. getAllMatch loads the day
 * into allMatch and then runs, in order, the technical-message check, favourite marking and the
 * current sort. Each of these rebuilds _allMatchState, the list the screen shows, from allMatch.
 * Socket batches observed in init are parsed with Gson and patched into a copy of that list, which
 * then replaces it. Voice-note actions replace items in voiceNoteList, which is also handed to
 * MainViewModel as the mini player's playlist.
 */
package io.vole.sportz.presentation.livescore

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.SportzApp
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.data.usecase.FeedUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.data.usecase.UserUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.LiveMatchSortType
import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.NotificationSettingType
import io.vole.sportz.domain.enums.PeriodType
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.domain.manager.LiveScoreSocketManager
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.model.AllMatchesResponse
import io.vole.sportz.domain.model.ConstantMessage
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.LeagueResponse
import io.vole.sportz.domain.model.MatchDetailResponse
import io.vole.sportz.domain.model.MiniPlayerTypes
import io.vole.sportz.domain.model.TempInsert
import io.vole.sportz.domain.model.VoiceNotesTabResponse
import io.vole.sportz.domain.model.ad.BannerType
import io.vole.sportz.domain.model.ad.TopBannerAd
import io.vole.sportz.domain.model.ad.TopBannerDynamic
import io.vole.sportz.domain.model.adserver.BannerItem
import io.vole.sportz.domain.model.matchevents.DeletedEvent
import io.vole.sportz.domain.model.matchevents.EventBase
import io.vole.sportz.domain.model.matchevents.EventType
import io.vole.sportz.domain.model.matchevents.HeartBeatEvent
import io.vole.sportz.domain.model.matchevents.PeriodEvent
import io.vole.sportz.domain.model.matchevents.StatusChangeEvent
import io.vole.sportz.domain.model.search.SearchResult
import io.vole.sportz.extension.toFormattedVoiceNoteCount
import io.vole.sportz.extension.twoMatchConcatenate
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.voiceNoteListeningStyle
import io.vole.sportz.ui.theme.voiceNoteTextStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

/**
 * Hilt supplies the use cases, the socket manager and a MainViewModel. The voice-note methods read
 * and write that MainViewModel's mini player fields.
 */
@HiltViewModel
class LiveScoreViewModel @Inject constructor(
    private val liveScoreUseCase: LiveScoreUseCase,
    private val liveScoreSocket: LiveScoreSocketManager,
    private val favoriteUseCase: FavoriteUseCase,
    val prefManager: SharedPrefManager,
    private val userUseCase: UserUseCase,
    private val app: SportzApp,
    private val interactionUseCase: InteractionUseCase,
    private val mainViewModel: MainViewModel,
    private val sharedViewModel: SharedViewModel,
    private val adUseCase: AdUseCase,
    private val feedUseCase: FeedUseCase,
) : ViewModel() {

    /**
     * Holds the last successful day response and is the source for sorting, local search and
     * favourites. It is null before the first load and after a null response, and then those
     * methods return early or do nothing.
     */
    private var allMatch: AllMatchesResponse? = null
    /**
     * Set to Loading when getAllMatch starts, Empty when the use case returns null, and Success
     * after a load or a local search.
     */
    private val _dataState = mutableStateOf<DataState>(DataState.Idle)
    val dataState: MutableState<DataState> = _dataState
    /**
     * Starts at the current moment. getAllMatch only uses its calendar day, since it moves the
     * time to noon.
     */
    private val _selectedDateState = mutableStateOf(Calendar.getInstance().time)
    val selectedDateState: MutableState<Date> = _selectedDateState
    /**
     * Starts with one null entry, so entries are nullable and every reader null-checks them.
     * Sorting, search and socket events all replace its contents in place rather than assigning a
     * new list.
     */
    private val _allMatchState = mutableStateListOf<LeagueResponse?>(null)
    val allMatchState: SnapshotStateList<LeagueResponse?> = _allMatchState
    /**
     * A synthetic league that holds the favourite matches. Writers set it to null and then to the
     * new value, so the write registers even when the new value equals the current one.
     */
    private val _favoriteMatchState = mutableStateOf<LeagueResponse?>(null)
    val favoriteMatchState: MutableState<LeagueResponse?> = _favoriteMatchState
    /**
     * Opta ids of every match in allMatch. getFavorites refills it and loadFavorites sends it to
     * the favourite filter.
     */
    var matchIds = mutableStateListOf<String>()
        private set
    /**
     * Each voice-note page response is appended in load order, and clearVoiceNotes empties it.
     */
    var voiceNotesTabState = mutableStateListOf<VoiceNotesTabResponse>()
        private set
    /**
     * The last sort chosen. getAllMatch reapplies it after every load, so the view survives a date
     * change.
     */
    private val _sortTypeState = mutableStateOf(LiveMatchSortType.Standard)
    val sortTypeState: MutableState<LiveMatchSortType> = _sortTypeState

    /**
     * Only ever set to false in this class, after a day load succeeds or a voice-note page
     * arrives.
     */
    private val _isRefreshing = MutableStateFlow(false)

    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * True only when the constant-message response has non-empty values.
     */
    private val _isTechnicalIssue = mutableStateOf(false)
    val isTechnicalIssue: MutableState<Boolean> = _isTechnicalIssue

    private val _constantMessageState = mutableStateOf<ConstantMessage?>(null)
    val constantMessageState: MutableState<ConstantMessage?> = _constantMessageState
    /**
     * Accumulates across pages and skips any note whose id is already present. onClickPlay gives
     * this same list object to MainViewModel, so it is always rewritten in place and never
     * reassigned.
     */
    var voiceNoteList = mutableStateListOf<VoiceNoteUiState>()
        private set
    /**
     * Starts at 1 and clearVoiceNotes resets it to 1. This class never advances it.
     */
    var currentPage = mutableIntStateOf(1)
        private set


    var isFirstInitialize = mutableStateOf(true)
    var scrollPosition = mutableStateOf(0)
    /**
     * Written by updateSearchQuery and clearSearchQuery, and consumed by the pipeline in init.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery


    /**
     * Null when the query is shorter than three characters or when the server search returned
     * null.
     */
    private val _searchResults = MutableStateFlow<SearchResult?>(null)
    val searchResults: StateFlow<SearchResult?> = _searchResults

    /**
     * Set to true by the search pipeline. Only closeSearchOverlay sets it back to false, and a
     * short query does not.
     */
    var isSearchOverlayVisible = mutableStateOf(false)
    /**
     * Filled by getTopBanner when the banner type is dynamic.
     */
    var dynamicTopBanner = mutableStateOf<TopBannerDynamic?>(null)
    var adTopBanner = mutableStateOf<List<BannerItem>?>(null)


    init {
        // snapshotFlow emits whenever the socket's event state changes to a value that is not
        // equal to the previous one. A batch is applied only while the socket reports it is
        // connected and the batch is non-empty.
        snapshotFlow { liveScoreSocket.liveEventState.value as ArrayList<*>? }
            .onEach { liveMatchDataArray ->
                if (liveScoreSocket.isConnected && !liveMatchDataArray.isNullOrEmpty()) {
                    applyNewEvents(liveMatchDataArray)
                }
            }.launchIn(viewModelScope)

        // Queries are sent only after 500 ms without typing, and repeats are skipped.
        // collectLatest cancels a search still running when a new query arrives.
        viewModelScope.launch {
            _searchQuery
                .debounce(500)
                .distinctUntilChanged()
                .collectLatest { query ->
                    if (query.length < 3) {
                        _searchResults.value = null
                    } else {
                        // If a newer query arrives during this call, collectLatest cancels it, and
                        // the overlay line below is not reached for the stale query.
                        fetchSearchResults(query)
                        isSearchOverlayVisible.value = true
                    }
                }
        }
    }

    /**
     * The first event in the batch picks the target match, and every event in the batch is then
     * applied to that match. The batch must be non-empty and hold Gson LinkedTreeMap items, or the
     * casts and index throw.
     */
    private fun applyNewEvents(eventList: ArrayList<*>) {
        // The map is turned into JSON text and parsed again so that EnumTypeAdapterFactory can
        // type the enum fields of EventBase.
        val eventGson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
        val eventData: EventBase = eventGson.fromJson(
            eventGson.toJsonTree(eventList[0] as LinkedTreeMap<*, *>).toString(),
            object : TypeToken<EventBase>() {}.type
        )
        // The last league with the event's competition id that holds the match decides where it
        // is looked up
        var targetLeagueIndex = -1
        var targetMatchIndex = -1
        // For example, if leagues 0 and 2 share the event's competition id and both list the
        // match, the match is looked up in league 2. A matching league whose matches list is null
        // throws.
        _allMatchState.forEachIndexed { index, league ->
            if (eventData.match.leagueId == league?.competitionId) {
                val matchIndex = league!!.matches!!.indexOfFirst { it.opta_id == eventData.match.id }
                if (matchIndex != -1) {
                    targetMatchIndex = matchIndex
                    targetLeagueIndex = index
                }
            }
        }
        // Nothing changes when the match is not in the shown list. This is the case under the
        // Favorite sort, whose list is empty, and the League sort, whose leagues have empty match
        // lists.
        if (targetLeagueIndex == -1 || targetMatchIndex == -1) return

        // The outer list is new, but the leagues and matches are the same objects as in
        // _allMatchState. The edits below therefore change the shown objects, and under the
        // Standard sort the ones in allMatch too.
        val clonedData = ArrayList<LeagueResponse?>().apply {
            addAll(_allMatchState)
        }

        for (newEvent in eventList) {
            val baseGson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
            val baseEvent: EventBase = baseGson.fromJson(
                baseGson.toJsonTree(newEvent as LinkedTreeMap<*, *>).toString(),
                object : TypeToken<EventBase>() {}.type
            )
            // Uses the indexes found from the first event, whatever match the current event names.
            val target = clonedData[targetLeagueIndex]?.matches?.get(targetMatchIndex)
            // Every event overwrites the half-time, full-time and total scores from its own
            // payload before the type-specific handling below.
            target?.liveData?.matchDetails?.scores?.ht?.apply {
                home = baseEvent.match.scores.halfTime.homeTeam
                away = baseEvent.match.scores.halfTime.awayTeam
            }
            // If fullTime is null, the total is used instead. For example, a total of 2-1 with no
            // fullTime sets ft to 2-1.
            target?.liveData?.matchDetails?.scores?.ft?.apply {
                home = baseEvent.match.scores.fullTime?.homeTeam ?: baseEvent.match.scores.total.homeTeam
                away = baseEvent.match.scores.fullTime?.awayTeam ?: baseEvent.match.scores.total.awayTeam
            }
            target?.liveData?.matchDetails?.scores?.total?.apply {
                home = baseEvent.match.scores.total.homeTeam
                away = baseEvent.match.scores.total.awayTeam
            }

            // Each event is parsed again as its concrete type from the same raw map, so the fields
            // specific to that type can be read.
            when (baseEvent.eventType) {
                EventType.statusChange -> {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                    val event: StatusChangeEvent = gson.fromJson(
                        gson.toJsonTree(newEvent).toString(), object : TypeToken<StatusChangeEvent>() {}.type
                    )
                    clonedData[targetLeagueIndex]?.matches?.get(targetMatchIndex)?.liveData?.matchDetails?.matchStatus = event.status
                }

                EventType.period -> {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                    val event: PeriodEvent = gson.fromJson(
                        gson.toJsonTree(newEvent).toString(), object : TypeToken<PeriodEvent>() {}.type
                    )
                    val data = clonedData[targetLeagueIndex]?.matches?.get(targetMatchIndex)?.liveData?.matchDetails
                    // Only these six period types move matchPeriod. Any other period type leaves
                    // it unchanged.
                    when (event.periodType) {
                        PeriodType.matchStarted -> data?.matchPeriod = MatchPeriod.first_half
                        PeriodType.halfTime -> data?.matchPeriod = MatchPeriod.half_time
                        PeriodType.extraTimeFirstHalfStarted -> data?.matchPeriod = MatchPeriod.extra_time_first_half
                        PeriodType.extraTimeSecondHalfStarted -> data?.matchPeriod = MatchPeriod.extra_time_second_half
                        PeriodType.penaltyShootout -> data?.matchPeriod = MatchPeriod.penalty_shootout
                        PeriodType.fullTime -> data?.matchPeriod = MatchPeriod.full_time
                        else -> {}
                    }
                }

                EventType.heartbeat -> {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                    val event: HeartBeatEvent = gson.fromJson(
                        gson.toJsonTree(newEvent).toString(), object : TypeToken<HeartBeatEvent>() {}.type
                    )
                    // A heartbeat only updates the displayed match minute.
                    clonedData[targetLeagueIndex]?.matches?.get(targetMatchIndex)?.liveData?.matchDetails?.matchTime = event.eventMatchTimeMin
                }

                EventType.deletedEvent -> {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                    val event: DeletedEvent = gson.fromJson(
                        gson.toJsonTree(newEvent).toString(), object : TypeToken<DeletedEvent>() {}.type
                    )
                    // Each event group is scanned separately. Its raw map items are parsed to read
                    // their event ids, and the last item matching the deleted id is removed, so at
                    // most one item goes per group.
                    clonedData[targetLeagueIndex]?.matches?.get(targetMatchIndex)?.eventsV2?.forEach { group ->
                        var deletedIndex = -1
                        group.events.forEachIndexed { index, item ->
                            val deletedEventId = event.deletedEventId
                            val itemGson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                            val itemEvent: EventBase = itemGson.fromJson(
                                itemGson.toJsonTree(item as LinkedTreeMap<*, *>).toString(),
                                object : TypeToken<EventBase>() {}.type
                            )
                            if (deletedEventId == itemEvent.eventId) {
                                deletedIndex = index
                            }
                        }
                        if (deletedIndex != -1) group.events.removeAt(deletedIndex)
                    }
                }

                else -> {}
            }
        }
        // Clearing and re-adding makes the SnapshotStateList register a change, because the edits
        // above mutated objects it already held.
        _allMatchState.clear()
        _allMatchState.addAll(clonedData)
    }

    /**
     * Loads the matches for the selected date, then chains the technical-message check, favourites
     * and the current sort on the same coroutine.
     */
    fun getAllMatch(context: Context) {
        _dataState.value = DataState.Loading
        viewModelScope.launch {
            // Any time on the selected day becomes 12:00:00.000 of that day in the device zone.
            // Its epoch seconds, with the milliseconds dropped, are sent along with the zone id.
            val calendar = Calendar.getInstance().apply {
                time = _selectedDateState.value
                set(Calendar.HOUR_OF_DAY, 12)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val timeZone = ZoneId.systemDefault().id
            val response = withContext(Dispatchers.IO) {
                liveScoreUseCase.getAllMatch((calendar.timeInMillis / 1000).toString(), timeZone)
            } ?: run {
                allMatch = null
                _dataState.value = DataState.Empty
                return@launch
            }
            allMatch = response

            // The raw competitions are shown first. getDataBySortType at the end replaces them
            // again according to the chosen sort.
            _allMatchState.clear()
            _allMatchState.addAll(allMatch!!.competitions)
            _isRefreshing.emit(false)
            _dataState.value = DataState.Success
            // This suspends until the message check finishes, so favourites and sorting run only
            // after it.
            getTechnicalIssue()
            getFavorites(context)
            getDataBySortType(sortTypeState.value, context)
        }
    }

    /**
     * Refreshes matchIds from allMatch and loads favourites on a separate coroutine. Sorting in
     * getAllMatch therefore does not wait for favourites.
     */
    private fun getFavorites(context: Context) {
        if (allMatch == null) {
            return
        }

        matchIds.clear()
        // A competition with a null matches list throws here.
        matchIds.addAll(allMatch!!.competitions.flatMap { it.matches!! }.map { it.opta_id })

        viewModelScope.launch {
            loadFavorites(context)
        }
    }

    /**
     * Builds a fresh group on every call: the favourite title is used as both name and display
     * name, with empty code, id and logo. Favourite matches are appended in competition order.
     */
    private suspend fun loadFavorites(context: Context) {
        val dummyEmptyResponse =
            LeagueResponse(
                context.getString(R.string.my_favorite_matches),
                "",
                "",
                "",
                context.getString(R.string.my_favorite_matches),
                ArrayList()
            )
        // With no matches loaded, an empty group is shown and no request is made.
        if (matchIds.isEmpty()) {
            _favoriteMatchState.value = null
            _favoriteMatchState.value = dummyEmptyResponse
        } else {
            val ids = HashMap<String, List<String>>()
            ids["ids"] = matchIds.toList()
            val favoriteResponse = withContext(Dispatchers.IO) {
                favoriteUseCase.getFavoriteFiltered(
                    ids,
                    FavoriteType.match
                )
            }
            // When the response has entries, every match in allMatch gets isFavorite reset, set to
            // true only if its id is a favourite target. On a null or empty response the flags are
            // left as they were and the group stays empty.
            if (favoriteResponse?.isNotEmpty() == true) {
                val optaId = favoriteResponse.associateBy({ it.target?.id!! }, { true })

                allMatch?.competitions?.forEach {
                    // A null match list throws.
                    it.matches!!.forEach {
                        it.isFavorite = optaId[it.opta_id] ?: false
                        if (it.isFavorite) dummyEmptyResponse.matches.add(it)
                    }
                }
            }
            _favoriteMatchState.value = null
            _favoriteMatchState.value = dummyEmptyResponse
        }
    }

    /**
     * Removes a match from the favourites group and clears its flag in the shown list once the
     * delete call returns. The call's result is not checked.
     */
    fun deleteMatchFavoriteRequest(id: String) {
        // copy() is shallow, so lastState shares its matches list with the current state, and the
        // removal below also changes that list.
        val lastState = _favoriteMatchState.value?.copy()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                favoriteUseCase.deleteFavorite(id, FavoriteType.match)
            }
            val matchToRemove =
                _favoriteMatchState.value?.matches?.firstOrNull { it.opta_id == id }
            if (matchToRemove != null) {
                lastState?.matches?.remove(matchToRemove)
            }
            _favoriteMatchState.value = null
            _favoriteMatchState.value = lastState

            _allMatchState.forEach { league ->
                league?.matches?.forEach { match ->
                    if (match.opta_id == matchToRemove?.opta_id) {
                        match.isFavorite = false
                    }
                }
            }
            // Re-adding the same items makes the list register a change, because isFavorite was
            // set on objects it already held.
            _allMatchState.toMutableList().let {
                _allMatchState.clear()
                _allMatchState.addAll(it)
            }
        }
    }


    /**
     * Marks the first shown match with the target id as a favourite and adds it to the group once
     * the add call returns. If no shown match has that id, the group is only re-sorted and no flag
     * changes.
     */
    fun addMatchFavoriteRequest(favoriteTarget: FavoriteTarget) {
        val lastState = _favoriteMatchState.value?.copy()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                favoriteUseCase.addFavorite(favoriteTarget.id, FavoriteType.match)
            }
            val newMatchPreferred = _allMatchState.asSequence().mapNotNull { currentLeague ->
                currentLeague?.matches?.firstOrNull { it.opta_id == favoriteTarget.id }
            }.firstOrNull()
            if (newMatchPreferred != null) {
                newMatchPreferred.isFavorite = true
                lastState?.matches?.add(newMatchPreferred)
            }
            _favoriteMatchState.value = null
            // The group is re-sorted by opta_id after an add. Favourites built by loadFavorites
            // are instead in competition order.
            _favoriteMatchState.value = lastState?.let { state ->
                state.copy(
                    matches = ArrayList(state.matches!!.sortedBy { it.opta_id })
                )
            }

            _allMatchState.forEach { currentLeague ->
                currentLeague?.matches?.forEach { match ->
                    if (match.opta_id == newMatchPreferred?.opta_id) {
                        match.isFavorite = true
                    }
                }
            }

            // Re-adding the same items makes the list register the isFavorite changes made above.
            _allMatchState.toMutableList().let {
                _allMatchState.clear()
                _allMatchState.addAll(it)
            }

        }
    }

    /**
     * The sort is recorded even when nothing is loaded, so the next getAllMatch applies it. Each
     * branch builds new list contents from allMatch, and the shown list is replaced only at the
     * end.
     */
    fun getDataBySortType(sortType: LiveMatchSortType, context: Context) {
        _sortTypeState.value = sortType
        if (allMatch == null) {
            return
        }
        var data = ArrayList<LeagueResponse?>()
        when (_sortTypeState.value) {
            LiveMatchSortType.Standard -> {
                data.addAll(allMatch!!.competitions)
            }

            // The Favorite sort shows an empty list here.
            LiveMatchSortType.Favorite -> {
                data = ArrayList()
            }

            // Keeps only matches whose isLive is true, inside copies of their leagues, and drops
            // leagues left without any.
            LiveMatchSortType.Live -> {
                val matchResponse = ArrayList<LeagueResponse>()
                allMatch!!.competitions.forEach { league ->
                    val newMatches = ArrayList<MatchDetailResponse>()
                    league.matches?.forEach {
                        if (it.isLive) {
                            newMatches.add(it)
                        }
                    }
                    matchResponse.add(
                        LeagueResponse(
                            league.competitionName,
                            league.competitionCode,
                            league.competitionId,
                            league.competitionLogo,
                            league.displayName,
                            newMatches
                        )
                    )
                }

                matchResponse.forEach { league ->
                    if (league.matches!!.isNotEmpty()) {
                        data.add(league)
                    }
                }
            }

            // Shows league headers only, each with an empty match list.
            LiveMatchSortType.League -> {
                allMatch!!.competitions.forEach { item ->
                    data.add(
                        LeagueResponse(
                            item.competitionName,
                            item.competitionCode,
                            item.competitionId,
                            item.competitionLogo,
                            item.displayName,
                            ArrayList()
                        )
                    )
                }
            }

            // Every match in kick-off order, each under its own league's title.
            LiveMatchSortType.Time -> {
                // For example, league A with matches at 18:00 and 20:00 and league B with one at
                // 19:00 give A(18:00), B(19:00), A(20:00), ordered by match_datetime. A null
                // matches list throws.
                allMatch!!.competitions.flatMap { league ->
                    league.matches!!.map { league.copy(matches = arrayListOf(it)) }
                }.sortedBy { it.matches[0].match_datetime }.let { data.addAll(it) }
            }

            else -> {}
        }

        _allMatchState.clear()
        _allMatchState.addAll(data)
    }

    /**
     * Loads one page of voice notes and wraps each new note as a VoiceNoteUiState with zeroed
     * counts. getIInfosAndSetAll then fills in likes, clicks and comments. A null response or null
     * results returns without touching isRefreshing.
     */
    fun getVoiceNotes(page: Int) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                liveScoreUseCase.getVoiceNotes(page)
            }
            if (response?.results == null) return@launch
            response.results!!.forEach { league ->
                league.matches?.forEach { match ->
                    if (!match.voiceNotes.isNullOrEmpty()) {
                        match.voiceNotes!!.forEach { tab ->
                            if (voiceNoteList.none { item -> item.id == tab.id!! } || voiceNoteList.isEmpty()
                            ) {
                                // The first contestant is taken as home and the second as away.
                                // Each side uses its displayName when it is non-empty and
                                // otherwise its name.
                                val homeName =
                                    if (!match.matchInfo.contestant?.get(0)?.displayName.isNullOrEmpty()) match.matchInfo.contestant?.get(
                                        0
                                    )?.displayName else match.matchInfo.contestant?.get(0)?.name
                                val awayName =
                                    if (!match.matchInfo.contestant?.get(1)?.displayName.isNullOrEmpty()) match.matchInfo.contestant?.get(
                                        1
                                    )?.displayName else match.matchInfo.contestant?.get(1)?.name
                                // Each note gets its own SportzAudioPlayer on the application
                                // context. length is in milliseconds and is shown as mm:ss.
                                voiceNoteList.add(
                                    VoiceNoteUiState(
                                        tab.id!!,
                                        tab.iKey.toString(),
                                        VoiceRecorderStatus.Recorded,
                                        SportzAudioPlayer(app.applicationContext),
                                        millisToMinutesAndSeconds(
                                            tab.length!!
                                        ),
                                        tab.length!!,
                                        tab.length!!,
                                        tab.recordedSeconds!!.toInt(),
                                        url = tab.url!!,
                                        commentator = tab.commentator,
                                        matchName = homeName?.twoMatchConcatenate(awayName),
                                        matchTimeMin = tab.timeMin,
                                        matchPeriod = tab.matchPeriod,
                                        isLiked = false,
                                        displayLikeCount = "",
                                        likeCount = 0,
                                        displayClickCount = "",
                                        clickCount = 0,
                                        displayCommentCount = "",
                                        commentCount = 0,
                                        relationStatus = RelationStatus.neutral,
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // The page is appended even when every note on it was already in voiceNoteList.
            voiceNotesTabState.add(response)
            _isRefreshing.emit(false)
            // Interaction info is requested for every iKey on the page, including notes that were
            // skipped as duplicates.
            getIInfosAndSetAll(
                iKeyList = response.results!!.flatMap { league ->
                    league.matches!!.flatMap { match ->
                        match.voiceNotes?.mapNotNull { it.iKey } ?: emptyList()
                    }
                },
                voiceNoteList = voiceNoteList
            )
        }
    }

    /**
     * The note list is kept while the mini player is on the LiveScore playlist, because
     * MainViewModel holds that same list. The page responses and the page counter are reset in
     * every case.
     */
    fun clearVoiceNotes() {
        if (
            mainViewModel.miniPlayerPlaylistType.value != MiniPlayerTypes.LiveScore
        )
            voiceNoteList.clear()
        voiceNotesTabState.clear()
        currentPage.intValue = 1
    }

    /**
     * Makes one request for all iKeys, then replaces each note that has info with a copy carrying
     * its liked flag and counts. Notes without info are left unchanged. Counts missing from the
     * stats become 0.
     */
    private suspend fun getIInfosAndSetAll(
        iKeyList: List<String>,
        voiceNoteList: SnapshotStateList<VoiceNoteUiState>,
    ) {
        val getItemsMap = HashMap<String, List<String>>()
        getItemsMap["iKeys"] = iKeyList
        withContext(Dispatchers.IO) {
            interactionUseCase.getAllIInfo(getItemsMap)
        }?.let { list ->
            if (list.isNotEmpty()) {
                val hashMap =
                    HashMap(list.associateBy { it.iKey })
                voiceNoteList.forEachIndexed { index, item ->
                    if (hashMap[item.iKey] != null) {
                        item.let { voiceNoteUiState ->
                            voiceNoteUiState.copy(
                                isLiked = hashMap[item.iKey]!!.isLiked ?: false,
                                likeCount = hashMap[item.iKey]!!.stats?.like ?: 0,
                                clickCount = hashMap[item.iKey]!!.stats?.click ?: 0,
                                commentCount = hashMap[item.iKey]!!.stats?.comment ?: 0,
                                displayCommentCount = hashMap[item.iKey]!!.stats?.comment.toFormattedVoiceNoteCount(),
                                displayLikeCount = hashMap[item.iKey]!!.stats?.like.toFormattedVoiceNoteCount(),
                                displayClickCount = hashMap[item.iKey]!!.stats?.click.toFormattedVoiceNoteCount()
                            )
                        }.also { voiceNoteList[index] = it }
                    }
                }
            }
        }
    }

    /**
     * timeMillis is an epoch instant in milliseconds. The shown list is cleared first, so the old
     * day is not shown while loading or after an Empty result.
     */
    fun getSpecificDateMatches(timeMillis: Long, context: Context) {
        val newDate = Calendar.getInstance()
        newDate.timeInMillis = timeMillis
        _selectedDateState.value = newDate.time
        _allMatchState.clear()
        getAllMatch(context)
    }

    /**
     * Filters the loaded day locally without changing allMatch, so picking a sort afterwards
     * restores the full data. A league whose name contains the phrase is added whole, and matches
     * whose first or second contestant name contains it are added in a filtered copy.
     */
    fun search(phrase: String) {
        val data = ArrayList<LeagueResponse>()
        allMatch?.competitions?.forEach { league ->
            if (league.competitionName?.contains(phrase, ignoreCase = true) == true) {
                data.add(league)
            }
            val newMatches = ArrayList<MatchDetailResponse>()
            league.matches?.forEach {
                if (it.matchInfo?.contestant?.isNotEmpty() == true &&
                    (it.matchInfo.contestant[0].name?.contains(phrase, ignoreCase = true) == true || it.matchInfo.contestant[1].name?.contains(phrase, ignoreCase = true) == true)) {
                    newMatches.add(it)
                }
            }
            if (newMatches.isNotEmpty()) {
                data.add(
                    LeagueResponse(
                        league.competitionName,
                        league.competitionCode,
                        league.competitionId,
                        league.competitionLogo,
                        league.displayName,
                        newMatches
                    )
                )
            }
        }
        // distinctBy keeps the first entry per competition id. For example, if "cup" matches both
        // a league's name and a team in it, the whole league is kept and the filtered copy is
        // dropped.
        val distinctData = data.distinctBy { it.competitionId }
        _allMatchState.clear()
        _allMatchState.addAll(ArrayList(distinctData))
        _dataState.value = DataState.Success
    }

    /**
     * The flag is true only for a non-empty message. When there is no issue, the previously stored
     * message is left in place and only the flag goes false.
     */
    private suspend fun getTechnicalIssue() {
        withContext(Dispatchers.IO) {
            liveScoreUseCase.getConstantMessage()
        }?.let {
            if (!it.values.isNullOrEmpty()) {
                _constantMessageState.value = it
                _isTechnicalIssue.value = true
            } else {
                _isTechnicalIssue.value = false
            }
        } ?: run {
            _isTechnicalIssue.value = false
        }
    }

    /**
     * The setting is stored locally first and then sent on the IO dispatcher without checking the
     * result.
     */
    fun setNotificationSettings(type: NotificationSettingType) {
        prefManager.setNotificationSetting(type)
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.setNotificationSettings(type)
        }
    }

    /**
     * Has no backing field, so every read and write goes straight to SharedPrefManager.
     */
    var onPauseForSocket: Boolean
        get() = prefManager.getOnPauseForSocket()
        set(value) {
            prefManager.setOnPauseForSocket(value)
        }

    fun connectSocket(@ApplicationContext context: Context) {
        liveScoreSocket.connectSocket(context)
    }

    /**
     * The context is not used, and the socket manager is asked to disconnect.
     */
    fun disconnectSocket(@ApplicationContext context: Context) {
        liveScoreSocket.disconnectSocket()
    }

    /**
     * Makes the tapped note the playing one in voiceNoteList and points the mini player at this
     * list. Any other note marked Playing has its player paused and is set to Paused.
     */
    fun onClickPlay(
        voiceNoteUiState: VoiceNoteUiState
    ) {

        // On the first play from this screen, the mini player's current note is stopped and it is
        // given voiceNoteList under the "live_score" id.
        if (mainViewModel.matchId.value != "live_score") {
            mainViewModel.stopCurrentVoiceNote()
            mainViewModel.miniplayerVoiceNoteList = voiceNoteList
            mainViewModel.matchId.value = "live_score"
        }
        // This is -1 if the note is not in the list.
        mainViewModel.selectedIndex.value = voiceNoteList.indexOfFirst { it.id == voiceNoteUiState.id }
        mainViewModel.miniPlayerPlaylistType.value = MiniPlayerTypes.LiveScore
        if (voiceNoteUiState.iKey.isNotEmpty()) {
            // This updates the click count in voiceNoteList before updatedList is built, so the
            // new count survives the replacement below.
            sendVoiceNotePlay(voiceNoteUiState.iKey)
        }
        val updatedList = voiceNoteList.map {
            if (it.id == voiceNoteUiState.id) {
                it.copy(
                    recordingStatus = VoiceRecorderStatus.Playing,
                    playingIcon = R.drawable.voice_not_pause_icon,
                    currentShownText = R.string.listening_to_voice,
                    currentShownTextStyle = voiceNoteListeningStyle
                )
            } else if (it.recordingStatus == VoiceRecorderStatus.Playing) {
                it.player?.pause()
                it.copy(
                    recordingStatus = VoiceRecorderStatus.Paused,
                    playingIcon = R.drawable.voice_not_play_icon,
                    currentShownText = R.string.listen_to_voice,
                    currentShownTextStyle = voiceNoteTextStyle
                )
            } else it.copy()
        }
        mainViewModel.isMiniVideoPlaying.value = false
        // Clearing and refilling keeps the same list object that MainViewModel holds, so the mini
        // player sees the new states.
        voiceNoteList.clear()
        voiceNoteList.addAll(updatedList)
    }

    /**
     * Pauses the player of the passed state and marks the matching note Paused. Other notes are
     * copied unchanged, and the list is rewritten in place.
     */
    fun onClickPause(
        voiceNoteUiState: VoiceNoteUiState) {
        val updatedList = voiceNoteList.map {
            if (it.id == voiceNoteUiState.id) {
                voiceNoteUiState.player?.pause()
                it.copy(
                    recordingStatus = VoiceRecorderStatus.Paused,
                    playingIcon = R.drawable.voice_not_play_icon,
                    currentShownText = R.string.listen_to_voice,
                    currentShownTextStyle = voiceNoteTextStyle
                )
            } else it.copy()
        }
        voiceNoteList.clear()
        voiceNoteList.addAll(updatedList)
    }

    /**
     * Copies the play time text and time from the passed state into the note with the same id. An
     * unknown id is ignored.
     */
    fun onTimeChanged(voiceNoteUiState: VoiceNoteUiState) {
        val index = voiceNoteList.indexOfFirst { it.id == voiceNoteUiState.id }
        if (index != -1 && index < voiceNoteList.size) {
            voiceNoteList[index] = voiceNoteList[index].copy(
                playTimeText = voiceNoteUiState.playTimeText,
                time = voiceNoteUiState.time
            )
        }
    }

    /**
     * Integer division drops partial seconds. For example, 125999 ms gives 125 s, which becomes
     * "02:05".
     */
    private fun millisToMinutesAndSeconds(milliseconds: Int): String {
        val seconds = (milliseconds / 1000)
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    /**
     * The local click count is raised first, and the play is then reported on the IO dispatcher
     * without checking the result.
     */
    fun sendVoiceNotePlay(iKey: String) {
        updateVoiceNoteClickCount(iKey)
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendVoiceNotePlay(
                iKey
            )
        }
    }

    /**
     * Likes and unlikes both use the same toggle, which flips based on the current isLiked, not on
     * which of the two methods was called.
     */
    fun likeVoiceNote(iKey: String) {
        updateVoiceNoteLikeAndLikeCount(iKey)
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendLike(iKey)
        }
    }

    fun unLikeVoiceNote(iKey: String) {
        updateVoiceNoteLikeAndLikeCount(iKey)
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendUnLike(iKey)
        }
    }

    fun updateVoiceNoteClickCount(iKey: String) {
        val index = voiceNoteList.indexOfFirst { it.iKey == iKey }
        if (index != -1 && index < voiceNoteList.size) {
            val newCount = voiceNoteList[index].clickCount + 1
            voiceNoteList[index] = voiceNoteList[index].copy(
                clickCount = newCount,
                displayClickCount = newCount.toFormattedVoiceNoteCount()
            )
        }
    }

    fun updateVoiceNoteLikeAndLikeCount(
        iKey: String,
    ) {
        val index = voiceNoteList.indexOfFirst { it.iKey == iKey }
        if (index != -1 && index < voiceNoteList.size) {
            // For example, a liked note with 5 likes becomes not liked with 4, and a not-liked
            // note with 5 becomes liked with 6.
            val newLikeCount = if (voiceNoteList[index].isLiked == true) {
                voiceNoteList[index].likeCount - 1
            } else {
                voiceNoteList[index].likeCount + 1
            }
            voiceNoteList[index] = voiceNoteList[index].copy(
                isLiked = voiceNoteList[index].isLiked?.not(),
                likeCount = newLikeCount,
                displayLikeCount = newLikeCount.toFormattedVoiceNoteCount()
            )
        }
    }

    /**
     * For example, a count of 3 becomes 4 when isAdded is true and 2 when it is false. An unknown
     * iKey is ignored.
     */
    fun updateCommentCount(iKey: String, isAdded: Boolean) {
        val index = voiceNoteList.indexOfFirst { it.iKey == iKey }
        if (index != -1 && index < voiceNoteList.size) {
            val newCommentCount = if (isAdded) {
                voiceNoteList[index].commentCount + 1
            } else {
                voiceNoteList[index].commentCount - 1
            }
            voiceNoteList[index] = voiceNoteList[index].copy(
                commentCount = newCommentCount,
                displayCommentCount = newCommentCount.toFormattedVoiceNoteCount()
            )
        }
    }

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }
    /**
     * Runs under the pipeline's collectLatest, and a null result clears the results.
     */
    private suspend fun fetchSearchResults(query: String) {
        val searchResults = withContext(Dispatchers.IO) {
            liveScoreUseCase.search(query)
        }
        if (searchResults != null) {
            _searchResults.value = searchResults
        } else {
            _searchResults.value = null
        }
    }

    /**
     * The empty query still passes through the debounce and clears the results, but it leaves the
     * overlay open.
     */
    fun clearSearchQuery() {
        _searchQuery.value = ""
    }

    fun closeSearchOverlay() {
        isSearchOverlayVisible.value = false
    }

    /**
     * Fetches the "fixture" top banner on the IO dispatcher. The response's "type" value is
     * matched case-insensitively to a BannerType name, and it becomes unknown when it is missing
     * or matches nothing.
     */
    fun getTopBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            val topBanner = adUseCase.getTopBanner("fixture")
            topBanner?.let {
                val bannerType = (it as? Map<*, *>)?.get("type") as? String
                val bannerTypeEnum = BannerType.values().find { type ->
                    type.name.equals(bannerType, ignoreCase = true)
                } ?: BannerType.unknown

                when (bannerTypeEnum) {
                    BannerType.dynamic -> {
                        // The dynamic banner is parsed and assigned on the main dispatcher, since
                        // it is Compose state.
                        withContext(Dispatchers.Main) {
                            val bannerGson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                            dynamicTopBanner.value = bannerGson.fromJson(
                                bannerGson.toJsonTree(it as LinkedTreeMap<*, *>).toString(),
                                object : TypeToken<TopBannerDynamic>() {}.type
                            )
                        }
                    }

                    BannerType.ad -> {
                        val bannerGson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                        val banner: TopBannerAd = bannerGson.fromJson(
                            bannerGson.toJsonTree(it as LinkedTreeMap<*, *>).toString(),
                            object : TypeToken<TopBannerAd>() {}.type
                        )
                        // The ad banner's domain and link are concatenated into the URL of the
                        // feed item to load.
                        val ad = feedUseCase.getFeedItemByIdByUrl(
                            banner.adTopBanner?.bannerDomain + banner.adTopBanner?.bannerLink
                        )
                        (ad as? TempInsert)?.items?.let { banners ->
                            withContext(Dispatchers.Main) {
                                // Only a TempInsert result with non-null items is passed on, on
                                // the main dispatcher.
                                updateAdTopBanner(this@LiveScoreViewModel, banners)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
