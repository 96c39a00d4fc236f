/*
 * Loads and holds the state behind the match detail screen, keyed by a matchId the screen sets
 * before calling any loader. Each loader fetches on the IO dispatcher inside viewModelScope and
 * writes Compose state on return, so the screen recomposes as responses arrive. Tab payloads come
 * back as untyped Gson maps; they are written back to JSON and parsed into typed classes with an
 * enum adapter factory. The map is stored by tab link and read by the screen by the same link.
 * Voice notes are grouped per match id in state lists, and every play, pause, like or relation
 * change replaces a note with a copy so the list reports the change. Comment actions each finish
 * by reloading the full comment list.
 */
package io.vole.sportz.presentation.matchdetail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.vole.sportz.MainViewModel
import io.vole.sportz.SportzApp
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.data.usecase.FeedUseCase
import io.vole.sportz.data.usecase.FileUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.data.usecase.PredictionUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.FeedInsertType
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.manager.CommentatorManager
import io.vole.sportz.domain.manager.FavoritesManager
import io.vole.sportz.domain.manager.LiveScoreSocketManager
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.KnockoutStage
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiStateListWithMatchId
import io.vole.sportz.R
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.presentation.util.Response
import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.domain.model.Comment
import io.vole.sportz.domain.model.CommentHistory
import io.vole.sportz.domain.model.ConstantMessage
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.MatchDetailResponse
import io.vole.sportz.domain.model.ad.TopBannerDynamic
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.domain.model.playerMatchStat.PlayerMatchStatsResponse
import io.vole.sportz.domain.model.tabs.ComparisonTabData
import io.vole.sportz.domain.model.tabs.LineUpTabData
import io.vole.sportz.domain.model.tabs.MatchDetailTabData
import io.vole.sportz.extension.toFormattedTime
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.voiceNoteListeningStyle
import io.vole.sportz.ui.theme.voiceNoteTextStyle
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the match detail state the match components read: summary, favorite flag, knockout stages
 * and the voice notes per match.
 */
@HiltViewModel
class MatchDetailsViewModel @Inject constructor(
    private val sharedPrefManager: SharedPrefManager,
    private val liveScoreUseCase: LiveScoreUseCase,
    private val feedUseCase: FeedUseCase,
    private val vodUseCase: VodUseCase,
    private val interactionUseCase: InteractionUseCase,
    private val commentatorUseCase: CommentatorUseCase,
    private val favoritesManager: FavoritesManager,
    private val favoriteUseCase: FavoriteUseCase,
    private val commentatorManager: CommentatorManager,
    private val predictionUseCase: PredictionUseCase,
    private val liveScoreSocketManager: LiveScoreSocketManager,
    private val adUseCase: AdUseCase,
    private val app: SportzApp,
    private val mainViewModel: MainViewModel,
    private val fileUseCase: FileUseCase,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Empty until the screen sets it; the summary and favorite calls use it.
     */
    var matchId: String = ""

    /**
     * A summary load and a knockout load each emit false here when they finish.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Each public state below is the same object as its private one, so readers see every write.
     */
    private val _matchSummary = mutableStateOf<MatchSummary?>(null)
    val matchSummary: MutableState<MatchSummary?> = _matchSummary

    private val _isFavoriteState = mutableStateOf(false)
    val isFavoriteState: MutableState<Boolean> = _isFavoriteState

    private val _knockoutStageTabData = mutableStateOf<List<KnockoutStage>>(emptyList())
    val knockoutStageTabData: MutableState<List<KnockoutStage>> = _knockoutStageTabData

    private val _knockoutStageTabDataState = mutableStateOf<DataState>(DataState.Idle)
    val knockoutStageTabDataState: MutableState<DataState> = _knockoutStageTabDataState

    /**
     * One entry per match id, each holding its own state list of notes; the play and like handlers
     * only touch the entry for the current matchId.
     */
    val allVoiceNoteList = mutableStateListOf<VoiceNoteUiStateListWithMatchId>()

    /**
     * The voice note whose commentator the interaction dialog shows; null when none is chosen.
     */
    val selectedVoiceNoteId = mutableStateOf<String?>(null)

    /**
     * The summary and the favourite lookup run one after another, and the summary is written even
     * when it is null.
     */
    fun getMatchSummary() {
        viewModelScope.launch {
            val summary = withContext(Dispatchers.IO) { liveScoreUseCase.getMatchSummary(matchId) }
            _matchSummary.value = summary

            val favoriteData = withContext(Dispatchers.IO) {
                favoriteUseCase.getFavoriteItem(matchId, FavoriteType.match)
            }
            // The flag follows the response; an empty response clears it, a failed one (null) leaves it.
            if (favoriteData != null) _isFavoriteState.value = favoriteData.isNotEmpty() && favoriteData[0].target?.id == matchId
            // Emitting on a StateFlow is needed from inside the coroutine; it marks the refresh as
            // finished.
            _isRefreshing.emit(false)
        }
    }

    /**
     * Loading is set before the coroutine starts, so the knockout view shows it right away.
     */
    fun getTab(tab: Tab) {
        _knockoutStageTabDataState.value = DataState.Loading
        viewModelScope.launch {
            // tabLink is appended to the host unchanged.
            val data = withContext(Dispatchers.IO) {
                feedUseCase.getTabDetail("https://feed-service.example${tab.tabLink}")
            }
            // A failed fetch marks the stages Empty and leaves the previous stage list in place.
            if (data == null) {
                _knockoutStageTabDataState.value = DataState.Empty
                return@launch
            }
            // The tab payload arrives as an untyped Gson map; its items are written back to JSON
            // and parsed into stages so the enum adapter factory applies. The cast throws if data
            // is not a LinkedTreeMap.
            val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
            // For example, items [] parses to an empty list and null items to null; both give an
            // empty list and the Empty state, and only a non-empty list gives Success.
            val stages: List<KnockoutStage>? = gson.fromJson(
                gson.toJsonTree((data as LinkedTreeMap<*, *>)["items"]).toString(),
                object : TypeToken<List<KnockoutStage>>() {}.type
            )
            _knockoutStageTabData.value = stages ?: emptyList()
            _knockoutStageTabDataState.value =
                if (stages.isNullOrEmpty()) DataState.Empty else DataState.Success
            _isRefreshing.emit(false)
        }
    }

    /**
     * The add call's result is not checked; the flag turns on as soon as the call returns, if the
     * target is the current match.
     */
    fun addMatchFavoriteRequest(favoriteTarget: FavoriteTarget) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { favoriteUseCase.addFavorite(favoriteTarget.id, FavoriteType.match) }
            // The flag changes only for the match currently shown.
            if (favoriteTarget.id == matchId) {
                _isFavoriteState.value = true
            }
        }
    }

    /**
     * The delete mirrors the add: the request is sent for any id, but the flag changes only for
     * the current match.
     */
    fun deleteMatchFavoriteRequest(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { favoriteUseCase.deleteFavorite(id, FavoriteType.match) }
            if (id == matchId) {
                _isFavoriteState.value = false
            }
        }
    }

    /**
     * Sends the new relation, then gives every voice note of that commentator the new status, so
     * the dialog shows it the next time it opens.
     */
    fun updateUserCommentator(commentatorId: String, relationStatus: RelationStatus) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                commentatorUseCase.updateUserCommentator(commentatorId, relationStatus)
            }
            allVoiceNoteList.forEach { match ->
                match.voiceNotes.forEachIndexed { index, voiceNote ->
                    if (voiceNote.commentator?.id == commentatorId) {
                        // Setting an element in place keeps the list size, so the running
                        // forEachIndexed is undisturbed, and the state list sees the new copy.
                        match.voiceNotes[index] = voiceNote.copy(relationStatus = relationStatus)
                    }
                }
            }
        }
    }

    /** The tabs the server sends for the match, and which of them is shown. */
    val tabs = mutableStateListOf<Tab>()
    /**
     * The index into tabs of the tab being shown; it starts at 0.
     */
    val selectedTabIndex = mutableStateOf(0)

    /** Each tab's payload as it arrived, by tab link; the tab composables read their own type. */
    val tabData = mutableStateMapOf<String, Any?>()

    /** The match feed (prediction and other inserts), each with its items loaded. */
    val feedInserts = mutableStateListOf<FeedInsert>()

    /**
     * Starts empty with an empty key until getComments writes it.
     */
    val commentHistory = mutableStateOf(CommentHistory(arrayListOf(), ""))

    /** The player whose stats in this match the sheet shows, with those stats. */
    val selectedPlayerId = mutableStateOf<String?>(null)
    val playerMatchStats = mutableStateOf<PlayerMatchStatsResponse?>(null)

    /**
     * These two are set together by getTechnicalIssue.
     */
    val isTechnicalIssue = mutableStateOf(false)
    val constantMessageState = mutableStateOf<ConstantMessage?>(null)

    /**
     * The server's tabs replace the whole list on each call.
     */
    fun getMatchDetailTabs(tabType: String?) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { feedUseCase.getMatchDetailTabs(matchId) }
            tabs.clear()
            tabs.addAll(result)
            // A tab named in the link opens first; otherwise the one the server marks selected.
            val index = result.indexOfFirst { it.type?.name.equals(tabType, ignoreCase = true) }
                .takeIf { it != -1 } ?: result.indexOfFirst { it.isSelected }
            selectedTabIndex.value = index.coerceAtLeast(0)
            // Only the opening tab's data is loaded here; other tabs load when they are selected.
            tabs.getOrNull(selectedTabIndex.value)?.let { getTabData(it) }
        }
    }

    /**
     * Every selection fetches again and overwrites that tab's stored payload.
     */
    fun onSelectTab(index: Int) {
        selectedTabIndex.value = index
        tabs.getOrNull(index)?.let { getTabData(it) }
    }

    /**
     * The match-details and comment tabs also load their feed or comments, even when the tab link
     * is empty and no payload fetch follows.
     */
    private fun getTabData(tab: Tab) {
        when (tab.type) {
            TabType.matchDetails -> getMatchDetailFeed()
            TabType.comments -> getComments()
            else -> {}
        }
        if (tab.tabLink.isEmpty()) return
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                feedUseCase.getTabDetail("https://feed-service.example${tab.tabLink}")
            }
            val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
            // The payload is serialized so it can be parsed as a typed class. A null payload
            // becomes JSON null, which parses back to null, so null is stored under the link.
            val json = gson.toJsonTree(data).toString()
            tabData[tab.tabLink] = when (tab.type) {
                TabType.lineupV2 -> gson.fromJson(json, LineUpTabData::class.java)
                TabType.comparison -> gson.fromJson(json, ComparisonTabData::class.java)
                TabType.matchDetails -> gson.fromJson(json, MatchDetailTabData::class.java)
                TabType.iddaa -> gson.fromJson(json, MatchDetailResponse::class.java)
                else -> data
            }
        }
    }

    /**
     * Each insert's items are fetched one after another, and the shared list is replaced only
     * after all have loaded, so the screen gets the whole feed at once.
     */
    private fun getMatchDetailFeed() {
        viewModelScope.launch {
            val inserts = withContext(Dispatchers.IO) { feedUseCase.getMatchDetailFeed(matchId) }
            val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
            inserts.forEach { insert ->
                val items = withContext(Dispatchers.IO) { feedUseCase.getFeedItemById(insert.id) }?.items
                // A prediction arrives as one object; other inserts keep their raw items.
                insert.items = if (insert.feedInsertType == FeedInsertType.prediction && items != null) {
                    // Wrapping the prediction in state is what lets votePrediction replace it in
                    // place.
                    mutableStateOf(gson.fromJson(gson.toJsonTree(items).toString(), Prediction::class.java))
                } else items
            }
            feedInserts.clear()
            feedInserts.addAll(inserts)
        }
    }

    /**
     * The answer replaces the prediction shown; a refused vote (one was given already) leaves it.
     */
    fun votePrediction(feedInsert: FeedInsert, choice: ChoiceItem) {
        // Only prediction inserts hold their items as state, so for any other insert this returns
        // without voting.
        @Suppress("UNCHECKED_CAST")
        val state = feedInsert.items as? MutableState<Prediction> ?: return
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { predictionUseCase.votePrediction(matchId, choice) }
            if (response is Response.Success) state.value = response.data
        }
    }

    /**
     * The id is set at once, so the sheet can show who was chosen while the earlier stats stay
     * until the new response is written.
     */
    fun getPlayerMatchStats(playerId: String) {
        selectedPlayerId.value = playerId
        viewModelScope.launch {
            playerMatchStats.value = withContext(Dispatchers.IO) {
                liveScoreUseCase.getPlayerMatchStats(playerId, matchId)
            }
        }
    }

    /**
     * The summary's iKey is preferred; before the summary loads, a matchId of "123" gives
     * "match:123".
     */
    private fun matchIKey() = _matchSummary.value?.iKey ?: "match:$matchId"

    fun getComments() {
        viewModelScope.launch {
            val comments = withContext(Dispatchers.IO) { interactionUseCase.getComments(matchIKey(), "") }
            // A null response becomes an empty list; the history is keyed by the same iKey used
            // for the request.
            commentHistory.value = CommentHistory(ArrayList(comments?.items.orEmpty()), matchIKey())
        }
    }

    fun sendComment(text: String) {
        // Blank text sends nothing; otherwise the list is reloaded after the send returns,
        // whatever its result.
        if (text.isBlank()) return
        viewModelScope.launch {
            withContext(Dispatchers.IO) { interactionUseCase.sendComment(matchIKey(), hashMapOf("comment" to text)) }
            getComments()
        }
    }

    /**
     * Like and unlike share this path and differ only in the call made.
     */
    fun likeComment(iKey: String, isLike: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (isLike) interactionUseCase.sendILike(iKey) else interactionUseCase.sendIUnLike(iKey)
            }
            getComments()
        }
    }

    fun deleteComment(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { interactionUseCase.deleteComment(id) }
            getComments()
        }
    }

    /**
     * The message shows only when it has a text in the app's language.
     */
    fun getTechnicalIssue() {
        viewModelScope.launch {
            val message = withContext(Dispatchers.IO) { liveScoreUseCase.getConstantMessage() }
            val language = LocaleManager.getSavedLanguage(context).uppercase()
            // For example, a saved "en" looks up the "EN" text, and any other language looks up
            // "TR". A missing message or empty text keeps the flag off.
            isTechnicalIssue.value = !message?.values?.get(if (language == "EN") "EN" else "TR").isNullOrEmpty()
            constantMessageState.value = message
        }
    }

    /**
     * This match's voice notes, from the voice-note pages (the first is enough for one match).
     */
    fun getMatchVoiceNotes() {
        // Only page 1 is read, and the match is found by its opta_id.
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { liveScoreUseCase.getVoiceNotes(1) }
            val match = response?.results.orEmpty().flatMap { it.matches }.firstOrNull { it.opta_id == matchId }
            val relations = withContext(Dispatchers.IO) { commentatorUseCase.getUserCommentator() }
            // The match's entry is created on first use, so later calls add to the same state
            // list.
            val voices = allVoiceNoteList.firstOrNull { it.id == matchId }?.voiceNotes ?: run {
                allVoiceNoteList.add(VoiceNoteUiStateListWithMatchId(matchId, mutableStateListOf()))
                allVoiceNoteList.first { it.id == matchId }.voiceNotes
            }
            match?.voiceNotes.orEmpty().forEach { voice ->
                if (voices.any { it.id == voice.id }) return@forEach
                // Like and click counts come from the info fetched for each note, one at a time.
                val info = withContext(Dispatchers.IO) { interactionUseCase.getIInfo(voice.iKey.toString()) }
                voices.add(
                    VoiceNoteUiState(
                        id = voice.id!!,
                        iKey = voice.iKey.toString(),
                        recordingStatus = VoiceRecorderStatus.Recorded,
                        player = SportzAudioPlayer(app.applicationContext),
                        playTimeText = voice.length!!.toFormattedTime(),
                        time = voice.length!!,
                        duration = voice.length!!,
                        url = voice.url!!,
                        commentator = voice.commentator,
                        isLiked = info?.isLiked,
                        displayLikeCount = (info?.stats?.like ?: 0).toString(),
                        likeCount = info?.stats?.like ?: 0,
                        displayClickCount = (info?.stats?.click ?: 0).toString(),
                        clickCount = info?.stats?.click ?: 0,
                        displayCommentCount = "",
                        commentCount = 0,
                        relationStatus = relations?.firstOrNull { it.commentatorId == voice.commentator?.id }?.relationStatus
                            ?: RelationStatus.neutral
                    )
                )
            }
        }
    }

    /**
     * Only the current match's notes are searched; an unknown id leaves everything unchanged.
     */
    private fun updateVoiceNote(id: String, change: (VoiceNoteUiState) -> VoiceNoteUiState) {
        val voices = allVoiceNoteList.firstOrNull { it.id == matchId }?.voiceNotes ?: return
        val index = voices.indexOfFirst { it.id == id }
        if (index != -1) voices[index] = change(voices[index])
    }

    /** Starts a note (pausing any other) and counts the play. */
    fun onClickPlay(voiceNoteUiState: VoiceNoteUiState) {
        // Other playing notes are paused first, so at most one note plays.
        allVoiceNoteList.firstOrNull { it.id == matchId }?.voiceNotes.orEmpty()
            .filter { it.id != voiceNoteUiState.id && it.recordingStatus == VoiceRecorderStatus.Playing }
            .forEach { onClickPause(it) }
        if (voiceNoteUiState.iKey.isNotEmpty()) {
            // The play is reported in the background, while the click count below goes up locally
            // without waiting for it.
            viewModelScope.launch(Dispatchers.IO) { interactionUseCase.sendVoiceNotePlay(voiceNoteUiState.iKey) }
        }
        updateVoiceNote(voiceNoteUiState.id) {
            it.copy(
                recordingStatus = VoiceRecorderStatus.Playing,
                playingIcon = R.drawable.voice_not_pause_icon,
                currentShownText = R.string.listening_to_voice,
                currentShownTextStyle = voiceNoteListeningStyle,
                clickCount = it.clickCount + 1,
                displayClickCount = (it.clickCount + 1).toString()
            )
        }
    }

    fun onClickPause(voiceNoteUiState: VoiceNoteUiState) {
        // The audio player pauses before the note's state changes to show the play icon again.
        voiceNoteUiState.player?.pause()
        updateVoiceNote(voiceNoteUiState.id) {
            it.copy(
                recordingStatus = VoiceRecorderStatus.Paused,
                playingIcon = R.drawable.voice_not_play_icon,
                currentShownText = R.string.listen_to_voice,
                currentShownTextStyle = voiceNoteTextStyle
            )
        }
    }

    /**
     * Only the time fields are taken from the passed state; the rest of the stored note is kept.
     */
    fun onTimeChanged(voiceNoteUiState: VoiceNoteUiState) {
        updateVoiceNote(voiceNoteUiState.id) {
            it.copy(playTimeText = voiceNoteUiState.playTimeText, time = voiceNoteUiState.time)
        }
    }

    fun onClickLike(voiceNoteUiState: VoiceNoteUiState) {
        // A null isLiked counts as not liked, so the tap sends a like.
        val isLike = voiceNoteUiState.isLiked != true
        viewModelScope.launch {
            val done = withContext(Dispatchers.IO) {
                if (isLike) interactionUseCase.sendILike(voiceNoteUiState.iKey) else interactionUseCase.sendIUnLike(voiceNoteUiState.iKey)
            }
            // The count changes only when the server call reports success; for example, 4 likes
            // with a new like becomes 5.
            if (done) updateVoiceNote(voiceNoteUiState.id) {
                val count = it.likeCount + if (isLike) 1 else -1
                it.copy(isLiked = isLike, likeCount = count, displayLikeCount = count.toString())
            }
        }
    }

    /** Sends one's own voice note about the match; it is listed once the server has it. */
    fun uploadVoiceNote(file: File) {
        // The whole upload runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            val minute = _matchSummary.value?.matchLiveMinutes
            // Seconds from kick-off, negative before it (a note read as pre-match).
            val now = System.currentTimeMillis() / 1000
            // For example, a kick-off at 1000 seconds and now at 1600 gives 600. Without a summary
            // the value is 0.
            val recordedSeconds = (now - (_matchSummary.value?.matchDateTime ?: now)).toInt()
            val response = fileUseCase.audioNoteUpload(matchId, recordedSeconds, minute, null, file)
            if (response) {
                // After a successful upload the screen waits 2000 ms, then returns to Main to
                // start the voice-note reload.
                delay(2000)
                withContext(Dispatchers.Main) { getMatchVoiceNotes() }
            }
        }
    }

    val dynamicTopBanner = mutableStateOf<TopBannerDynamic?>(null)

    /** The banner above the match when the server sends a dynamic one. */
    fun getTopBanner() {
        viewModelScope.launch {
            // A response that is not a Gson map, or whose type is not "dynamic", leaves the banner
            // unchanged.
            val banner = withContext(Dispatchers.IO) { adUseCase.getTopBanner("match") } as? LinkedTreeMap<*, *>
            if (banner?.get("type") != "dynamic") return@launch
            val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
            dynamicTopBanner.value = gson.fromJson(gson.toJsonTree(banner).toString(), TopBannerDynamic::class.java)
        }
    }
}
