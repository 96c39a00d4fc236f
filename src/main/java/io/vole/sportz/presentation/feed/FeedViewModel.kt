/*
 * Drives the sports feed screen. getFeedLanding loads the feed inserts, keeps only active ones,
 * and starts one coroutine per insert to fill its items through GetFeedItemByIdBlock, which
 * receives this view model. Compose reads dataState, favoritesState and each insert's own
 * MutableState. A live-score socket flow rebuilds the live score summary insert whenever a match
 * update arrives, and votePrediction replaces the first prediction item after a successful vote.
 * Errors reach the UI through alertState, and isRefreshing goes back to false after every landing
 * load.
 */
package io.vole.sportz.presentation.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.usecase.FeedUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.PredictionUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.FeedInsertType
import io.vole.sportz.domain.manager.FavoritesManager
import io.vole.sportz.domain.manager.LiveScoreSocketManager
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.LiveScoreSummary
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.presentation.util.Response
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Internal members can be reached by other code in the module, such as GetFeedItemByIdBlock, which
 * is handed this instance.
 */
@HiltViewModel
class FeedViewModel @Inject constructor(
    internal val feedUseCase: FeedUseCase,
    internal val predictionUseCase: PredictionUseCase,
    private val favoritesManager: FavoritesManager,
    internal val vodUseCase: VodUseCase,
    private val liveScoreSocket: LiveScoreSocketManager,
    internal val interactionUseCase: InteractionUseCase
): ViewModel() {

    private val _dataState = mutableStateOf<DataState>(DataState.Loading)
    /**
     * Exposes the same state object as _dataState, so readers recompose as getFeedLanding moves it
     * from Loading to Empty, Fail or Success.
     */
    val dataState: MutableState<DataState> = _dataState

    /**
     * A plain ArrayList, so Compose does not observe adding or clearing entries. It only observes
     * writes to each entry's value.
     */
    internal val _feedState = arrayListOf<MutableState<FeedInsert>>()
    val feedState: ArrayList<MutableState<FeedInsert>> = _feedState

    private val _favoritesState = mutableStateListOf<FavoriteTarget>()
    val favoritesState: SnapshotStateList<FavoriteTarget> = _favoritesState

    internal val _vodState = arrayListOf<MutableState<VodInsert>>()
    val vodState: ArrayList<MutableState<VodInsert>> = _vodState

    /**
     * Has no replay and no buffer, so emit waits for active collectors, and a value emitted with
     * no collector is dropped.
     */
    private val _alertState = MutableSharedFlow<Int?>()
    val alertState: SharedFlow<Int?> = _alertState.asSharedFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    init {
        // Rebuild the live score summary insert, swapping in the match that the socket just updated
        snapshotFlow { liveScoreSocket.liveScoreStatState.value }
            .onEach { state ->
                state ?: return@onEach
                // A position of -1 means no summary insert was found. If several inserts have that
                // type, the position ends on the last one, and insertItems gathers the items of
                // all of them.
                var insertPosition = -1
                var insertItems = arrayListOf<MutableState<*>>()
                for (index in _feedState.indices) {
                    val item = _feedState[index]
                    if (item.value.feedInsertType == FeedInsertType.live_score_summary) {
                        insertPosition = index
                        // If items is not an ArrayList, the insert is still found, but it receives
                        // an empty list.
                        if (item.value.items is ArrayList<*>) {
                            val items = item.value.items as ArrayList<*>
                            items.forEach { elem ->
                                elem as MutableState<*>
                                // Example: the items hold matches A, B and C, and opta_id is B.
                                // The new list is A, a summary freshly built from the socket
                                // state, then C, each in a new MutableState.
                                if ((elem.value as LiveScoreSummary).id == state.opta_id) {
                                    insertItems.add(mutableStateOf(state.createLiveScoreSummary()))
                                } else {
                                    insertItems.add(mutableStateOf(elem.value))
                                }
                            }
                        }
                    }
                }
                if (insertPosition != -1) {
                    // Writing a copy rather than mutating the current value gives the MutableState
                    // a new object, so the change is registered.
                    val copy = _feedState[insertPosition].value.copy()
                    copy.items = insertItems
                    _feedState[insertPosition].value = copy
                }
            }
            .launchIn(viewModelScope)

        // Goal updates are observed but not applied to the feed
        snapshotFlow { liveScoreSocket.liveScoreGoalState.value }
            .onEach { }
            .launchIn(viewModelScope)

    }

    fun getFeedLanding() {
        viewModelScope.launch {
            // Reset on every call, including refreshes, before any result is known.
            _dataState.value = DataState.Loading
            // Rebuilds the five favorite slots on the main thread before the network request
            // starts.
            getFavorites()
            when (val response = withContext(Dispatchers.IO) { feedUseCase.getFeedLanding() }) {
                Response.Empty -> {
                    _dataState.value = DataState.Empty
                }
                is Response.Failure -> {
                    // Clearing happens only on success, so a failed reload keeps the previous rows
                    // in place.
                    _dataState.value = DataState.Fail
                }
                is Response.Success -> {
                    _dataState.value = DataState.Success
                    // A refresh replaces the rows of the previous load instead of adding to them.
                    _feedState.clear()
                    _vodState.clear()
                    response.data.forEach { feedInsert ->
                        if (feedInsert.isActive) {
                            // The entry is added before its fetch is launched. Each fetch runs in
                            // its own coroutine, so inserts fill in independently and in no fixed
                            // order.
                            _feedState.add(mutableStateOf(feedInsert))
                            getFeedItemById(feedInsert)
                        }
                    }
                }
                else -> {  }
            }
            // Runs after every branch, so a pull-to-refresh always ends.
            _isRefreshing.emit(false)
        }
    }

    /**
     * Loads the insert's items by its type (GetFeedItemByIdBlock) and writes them into its feed
     * state entry.
     */
    private fun getFeedItemById(insert: FeedInsert) {
        viewModelScope.launch {
            GetFeedItemByIdBlock(insert, this@FeedViewModel).execute()
        }
    }

    /**
     * Loads the items of a VOD insert already in the VOD list (loadVodItems).
     */
    internal fun getVodItemById(insert: VodInsert) {
        viewModelScope.launch {
            loadVodItems(insert)
        }
    }

    fun votePrediction(insertId: String, matchId: String, choice: ChoiceItem) {
        // An unknown insertId returns without sending a vote.
        val insert = _feedState.find { it.value.id == insertId }?.value ?: return
        // Unchecked cast: it holds as long as this insert's items are MutableState<Prediction>
        // entries.
        val items = insert.items as ArrayList<MutableState<Prediction>>
        if (items.isEmpty()) return
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) { predictionUseCase.votePrediction(matchId, choice) }) {
                is Response.Empty -> {

                }
                is Response.Failure -> {
                    // errorMessage must parse as an Int. A null message emits null.
                    _alertState.emit(response.errorMessage?.toInt())
                }
                is Response.Success -> {
                    // Only the first item is replaced, whichever matchId was voted on.
                    items[0].value = response.data
                }
                else -> {}
            }
        }
    }

    /**
     * Always yields five entries. Leagues come first, teams fill the gap, then placeholders.
     * Example: 3 leagues and 7 teams give 3 leagues plus 2 teams. 0 leagues and 1 team give 1 team
     * plus 4 placeholders.
     */
    private fun getFavorites() {
        _favoritesState.clear()
        val favoriteLeagues = favoritesManager.getList(FavoriteType.league).take(5)
        _favoritesState.addAll(favoriteLeagues)
        val diff = 5 - favoriteLeagues.size
        if (diff > 0) {
            val favoriteTeams = favoritesManager.getList(FavoriteType.team).take(diff)
            _favoritesState.addAll(favoriteTeams)
        }
        val diffIncomplete = 5 - _favoritesState.size
        if (diffIncomplete > 0) {
            for (i in 0 until diffIncomplete) {
                // Placeholder entries keep the row at a fixed count of five.
                _favoritesState.add(FavoriteTarget("", null, null, null))
            }
        }
    }

}
