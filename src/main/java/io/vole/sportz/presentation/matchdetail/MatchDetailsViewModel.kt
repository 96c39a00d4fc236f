package io.vole.sportz.presentation.matchdetail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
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
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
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

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _matchSummary = mutableStateOf<MatchSummary?>(null)
    val matchSummary: MutableState<MatchSummary?> = _matchSummary

    private val _isFavoriteState = mutableStateOf(false)
    val isFavoriteState: MutableState<Boolean> = _isFavoriteState

    private val _knockoutStageTabData = mutableStateOf<List<KnockoutStage>>(emptyList())
    val knockoutStageTabData: MutableState<List<KnockoutStage>> = _knockoutStageTabData

    private val _knockoutStageTabDataState = mutableStateOf<DataState>(DataState.Idle)
    val knockoutStageTabDataState: MutableState<DataState> = _knockoutStageTabDataState

    val allVoiceNoteList = mutableStateListOf<VoiceNoteUiStateListWithMatchId>()

    /**
     * The voice note whose commentator the interaction dialog shows; null when none is chosen.
     */
    val selectedVoiceNoteId = mutableStateOf<String?>(null)

    fun getMatchSummary() {
        viewModelScope.launch {
            val summary = withContext(Dispatchers.IO) { liveScoreUseCase.getMatchSummary(matchId) }
            _matchSummary.value = summary

            val favoriteData = withContext(Dispatchers.IO) {
                favoriteUseCase.getFavoriteItem(matchId, FavoriteType.match)
            }
            // Only ever sets the flag to true; an empty response leaves the previous value.
            if (!favoriteData.isNullOrEmpty() && favoriteData[0].target?.id == matchId) {
                _isFavoriteState.value = true
            }
            _isRefreshing.emit(false)
        }
    }

    fun getTab(tab: Tab) {
        _knockoutStageTabDataState.value = DataState.Loading
        viewModelScope.launch {
            // tabLink is appended to the host unchanged.
            val data = withContext(Dispatchers.IO) {
                feedUseCase.getTabDetail("https://feed-service.example${tab.tabLink}")
            }
            if (data == null) {
                _knockoutStageTabDataState.value = DataState.Empty
                return@launch
            }
            // The tab payload arrives as an untyped Gson map; its items are written back to JSON
            // and parsed into stages so the enum adapter factory applies. The cast throws if data
            // is not a LinkedTreeMap.
            val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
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

    fun addMatchFavoriteRequest(favoriteTarget: FavoriteTarget) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { favoriteUseCase.addFavorite(favoriteTarget.id, FavoriteType.match) }
            // The flag changes only for the match currently shown.
            if (favoriteTarget.id == matchId) {
                _isFavoriteState.value = true
            }
        }
    }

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
                        match.voiceNotes[index] = voiceNote.copy(relationStatus = relationStatus)
                    }
                }
            }
        }
    }
}
