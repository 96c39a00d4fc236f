/*
 * Loads paged headlines from HeadlineUseCase on the IO dispatcher and appends each page to
 * headlineDataState. It also builds a voice note UI list for each headline in allVoiceNoteList,
 * keyed by headline id. The playback handlers onClickPlay, onClickPause and onTimeChanged act on
 * the list that belongs to currentHeadlineId, so that id must name a headline getHeadlines has
 * already loaded. onClickPlay shares that same list with MainViewModel's mini player. Voting posts
 * a choice, then fetches the votes again and writes them into the matching headline result.
 */
package io.vole.sportz.presentation.headline

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.SportzApp
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.data.usecase.HeadlineUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.domain.model.Headline
import io.vole.sportz.domain.model.MiniPlayerTypes
import io.vole.sportz.domain.model.tabs.VoiceNoteTab
import io.vole.sportz.extension.toFormattedTime
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiStateListWithHeadlineId
import io.vole.sportz.ui.theme.voiceNoteListeningStyle
import io.vole.sportz.ui.theme.voiceNoteTextStyle

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class HeadlineViewModel @Inject constructor(
    private val headlineUseCase: HeadlineUseCase,
    private val interactionUseCase: InteractionUseCase,
    private val app: SportzApp,
    private val mainViewModel: MainViewModel
) : ViewModel() {
    /**
     * Chooses which allVoiceNoteList entry the playback handlers read. While it is empty, no entry
     * matches.
     */
    var currentHeadlineId = mutableStateOf("")
    /**
     * One entry per loaded page, in load order. Null entries are tolerated by the status check in
     * getHeadlines and are dropped by setNewVotes.
     */
    val headlineDataState = mutableStateListOf<Headline?>()
    val voiceNotes = mutableStateListOf<VoiceNoteTab>()
    val voiceNoteList = mutableStateListOf<VoiceNoteUiState>()
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()
    private val _dataState = mutableStateOf<DataState>(DataState.Loading)
    val dataState: MutableState<DataState> = _dataState
    var isFirstInitialize = mutableStateOf(true)
    /**
     * One entry per headline id. clearHeadline does not clear it, so voice note lists and their
     * playing or paused state survive a reload of the pages.
     */
    val allVoiceNoteList = mutableStateListOf<VoiceNoteUiStateListWithHeadlineId>()
    /**
     * Only clearHeadline writes it here, resetting it to 1.
     */
    val currentPage = mutableIntStateOf(1)
    var scrollPosition = mutableStateOf(0)
    /**
     * A null tag fetches with getHeadlines and any other tag fetches with getHeadlinesWithTag. The
     * Loading state is set only while isFirstInitialize is true, and nothing here sets that flag
     * to false.
     */
    fun getHeadlines(page: Int, tag: String? = null) {
        if (isFirstInitialize.value) {
            _dataState.value = DataState.Loading
        }
        viewModelScope.launch {
            val result = if (tag == null) {
                withContext(Dispatchers.IO) {
                    headlineUseCase.getHeadlines(page)
                }
            } else {
                withContext(Dispatchers.IO) {
                    headlineUseCase.getHeadlinesWithTag(page, tag)
                }
            }

            // A null result adds no page. Before any page has loaded, it shows Empty in place of
            // the spinner.
            if (result == null) {
                if (headlineDataState.isEmpty()) _dataState.value = DataState.Empty
                return@launch
            }
            // Pages accumulate across calls until clearHeadline empties the list.
            headlineDataState.add(result)
            // For each result, reuse the headline's existing voice note list or create an empty
            // one. The lookup runs again after the add so that the variable holds the very list
            // stored in allVoiceNoteList.
            result.results.forEach { headLine ->
                val filteredVoiceNoteList =
                    allVoiceNoteList.find { it.id == headLine._id }?.voiceNotes
                        ?: run {
                            allVoiceNoteList.add(
                                VoiceNoteUiStateListWithHeadlineId(
                                    headLine._id,
                                    SnapshotStateList<VoiceNoteUiState>()
                                )
                            )
                            allVoiceNoteList.find { it.id == headLine._id }?.voiceNotes
                        }
                // Each note becomes a Recorded UI state with its own SportzAudioPlayer. The like,
                // click and comment counts start at zero with empty display text.
                headLine.voiceNotes?.forEach { voiceNote ->
                    val voiceNoteUi = VoiceNoteUiState(
                        id = voiceNote?.id!!,
                        iKey = voiceNote!!.iKey.toString(),
                        recordingStatus = VoiceRecorderStatus.Recorded,
                        player = SportzAudioPlayer(app.applicationContext),
                        playTimeText = voiceNote.length!!.toFormattedTime(),
                        time = voiceNote.length!!,
                        duration = voiceNote.length!!,
                        eventMatchTimeMin = voiceNote.recordedSeconds!!.toInt(),
                        headerText = headLine.title ?: "",
                        url = voiceNote.url!!,
                        commentator = voiceNote.commentator,
                        text = voiceNote.transcription?.text,
                        preview = voiceNote.transcription?.preview,
                        displayLikeCount = "",
                        likeCount = 0,
                        displayClickCount = "",
                        clickCount = 0,
                        displayCommentCount = "",
                        commentCount = 0,
                        relationStatus = RelationStatus.neutral
                    )
                    // Skip voice notes that are already in the list
                    if (filteredVoiceNoteList!!.any { item -> item.id == voiceNoteUi.id }) {
                        // This skips only the current note. Notes already in the list keep their
                        // existing entry and its playback state, and are not replaced by the fresh
                        // copy.
                        return@forEach
                    }
                    filteredVoiceNoteList.add(voiceNoteUi)
                }
            }
            // This status update runs once per loaded page, after all result items are handled.
            if (headlineDataState.all { it == null || it.results.isEmpty() }){
                _dataState.value = DataState.Empty
            }else{
                _dataState.value = DataState.Success
            }
            _isRefreshing.emit(false)
        }
    }

    /**
     * The mini player's headline playlist is kept while it is active. Loaded pages and notes are
     * dropped and paging restarts at 1.
     */
    fun clearHeadline() {
        if (mainViewModel.miniPlayerPlaylistType.value != MiniPlayerTypes.Headline) {
            voiceNoteList.clear()
        }
        headlineDataState.clear()
        voiceNotes.clear()
        currentPage.intValue = 1
    }

    /**
     * On a non-null post result, getVotesHeadline runs, which leads to setNewVotes.
     */
    fun postVoteChoice(voteId: String, choiceId: String, headlineId: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                headlineUseCase.postVoteChoice(voteId = voteId, choiceId = choiceId)
            }
            if (result != null) {
                getVotesHeadline(headlineId)
            }
        }
    }

    /**
     * This fetch only decides whether to go on. setNewVotes fetches the votes again and uses its
     * own result.
     */
    private fun getVotesHeadline(headlineId: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                headlineUseCase.getVoteHeadline(headlineId)
            }
            result?.let {
                setNewVotes(headlineId)
            }
        }
    }

    private fun setNewVotes(headlineId: String) {
        viewModelScope.launch {
            // Only results whose _id equals headlineId get the new votes, and every other result
            // is kept as is. The list is then emptied and refilled so observers see the new
            // content.
            withContext(Dispatchers.IO) { headlineUseCase.getVoteHeadline(headlineId) }?.let { voteList ->
                val newListHeadline =
                    headlineDataState.mapNotNull { headLine ->
                        headLine?.copy(results = headLine.results.map { headLineResponse ->
                            if (headLineResponse._id == headlineId) {
                                headLineResponse.copy(votes = voteList)
                            } else {
                                headLineResponse
                            }
                        })
                    }
                headlineDataState.clear()
                headlineDataState.addAll(newListHeadline)
            }
        }
    }

    /**
     * The playlist is switched when the mini player shows another id or a non-Headline type. In
     * that case the current note is stopped and the current headline's list is handed over.
     */
    fun onClickPlay(voiceNoteUiState: VoiceNoteUiState) {
        val currentHistoryDate =
            allVoiceNoteList.find { it.id == currentHeadlineId.value }?.voiceNotes
        val notEqualToCurrentList =
            mainViewModel.matchId.value != currentHeadlineId.value ||
                    mainViewModel.miniPlayerPlaylistType.value != MiniPlayerTypes.Headline

        if (notEqualToCurrentList) {
            mainViewModel.stopCurrentVoiceNote()
            // The mini player gets this same SnapshotStateList instance, so the clear and addAll
            // at the end of this method also change its playlist.
            mainViewModel.miniplayerVoiceNoteList = currentHistoryDate!!
            mainViewModel.matchId.value = currentHeadlineId.value
        }
        // This is -1 when the note is not in the list, and null when the headline has no list.
        val selectedIndex = currentHistoryDate?.indexOfFirst { it.id == voiceNoteUiState.id }
        mainViewModel.selectedIndex.value = selectedIndex
        mainViewModel.miniPlayerPlaylistType.value = MiniPlayerTypes.Headline
        // The play is recorded only when the note has a non-empty iKey.
        if (voiceNoteUiState.iKey.isNotEmpty()) {
            sendVoiceNotePlay(voiceNoteUiState.iKey)
        }
        // Example: with A Playing and B Paused, clicking B makes B Playing and A Paused, and A's
        // player is paused. Every other item is copied as it is.
        val current = currentHistoryDate?.map { item ->
            when {
                item.id == voiceNoteUiState.id -> {
                    item.copy(
                        recordingStatus = VoiceRecorderStatus.Playing,
                        playingIcon = R.drawable.voice_not_pause_icon,
                        currentShownText = R.string.listening_to_voice,
                        currentShownTextStyle = voiceNoteListeningStyle
                    )
                }

                item.recordingStatus == VoiceRecorderStatus.Playing -> {
                    item.player?.pause()
                    item.copy(
                        recordingStatus = VoiceRecorderStatus.Paused,
                        playingIcon = R.drawable.voice_not_play_icon,
                        currentShownText = R.string.listen_to_voice,
                        currentShownTextStyle = voiceNoteTextStyle
                    )
                }

                else -> item.copy()
            }
        }
        mainViewModel.isMiniVideoPlaying.value = false
        // The list is refilled in place rather than replaced, so the mini player keeps the same
        // instance.
        currentHistoryDate?.clear()
        currentHistoryDate?.addAll(current!!)
    }

    /**
     * The player paused is the one on the passed state, not the one on the list item. The matching
     * item is marked Paused and the rest are copied.
     */
    fun onClickPause(voiceNoteUiState: VoiceNoteUiState) {
        val currentHistoryDate =
            allVoiceNoteList.find { it.id == currentHeadlineId.value }?.voiceNotes
        val updateList = currentHistoryDate!!.map { item ->
            when {
                item.id == voiceNoteUiState.id -> {
                    voiceNoteUiState.player?.pause()
                    item.copy(
                        recordingStatus = VoiceRecorderStatus.Paused,
                        playingIcon = R.drawable.voice_not_play_icon,
                        currentShownText = R.string.listen_to_voice,
                        currentShownTextStyle = voiceNoteTextStyle
                    )
                }

                else -> item.copy()
            }
        }
        currentHistoryDate.clear()
        currentHistoryDate.addAll(updateList)
    }

    fun onTimeChanged(voiceNoteUiState: VoiceNoteUiState) {
        val currentHistoryDate =
            allVoiceNoteList.find { it.id == currentHeadlineId.value }?.voiceNotes
        val index = currentHistoryDate!!.indexOfFirst { it.id == voiceNoteUiState.id }
        // Only the play time text and time of the matching item are updated. A note that is not in
        // the list leaves it unchanged.
        if (index != -1 && index < currentHistoryDate.size) {
            currentHistoryDate[index] =
                currentHistoryDate[index].copy(
                    playTimeText = voiceNoteUiState.playTimeText,
                    time = voiceNoteUiState.time
                )
        }
    }

    /**
     * The call runs on IO and is not awaited. Its result is not used.
     */
    private fun sendVoiceNotePlay(iKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendVoiceNotePlay(iKey = iKey)
        }
    }
}
