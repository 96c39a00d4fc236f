/*
 * Loads one headline, its voice notes and the paged headline feed, and drives voice note playback
 * for the headline screen. Opening a headline runs getHeadline, then getHeadlineVoiceNotes, then
 * getFirstHeadline, then setVoiceNoteList, and each step starts its own coroutine, so later steps
 * finish after earlier ones have already reported Success. Voice notes are turned into UI states
 * and kept in allVoiceNoteList, with one list per headline id. The play, pause and time handlers
 * find their list through currentHeadlineId, so that must match a loaded headline before they run.
 * Playback state is shared with the injected MainViewModel, which receives the same list instance.
 */
package io.vole.sportz.presentation.headlinedetail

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
import io.vole.sportz.data.usecase.FileUseCase
import io.vole.sportz.data.usecase.HeadlineUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.domain.model.HeadlineResponse
import io.vole.sportz.domain.model.MiniPlayerTypes
import io.vole.sportz.domain.model.tabs.VoiceNoteTab
import io.vole.sportz.extension.toFormattedTime
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiStateListWithHeadlineId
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

@HiltViewModel
class HeadlineDetailViewModel @Inject constructor(
    private val headlineUseCase: HeadlineUseCase,
    private val interactionUseCase: InteractionUseCase,
    private val app: SportzApp,
    private val mainViewModel: MainViewModel,
    private val fileUseCase: FileUseCase
) : ViewModel() {


    /**
     * Key that the playback handlers use to pick a list from allVoiceNoteList; if it matches no
     * list, onClickPause and onTimeChanged throw on the !! access.
     */
    var currentHeadlineId = mutableStateOf("")
    val headlineData = mutableStateOf<HeadlineResponse?>(null)
    /**
     * Feed of headlines: getHeadlines adds to it and getFirstHeadline fills it only while it is
     * empty.
     */
    val headlineDataState = mutableStateListOf<HeadlineResponse>()
    /**
     * Raw voice notes from the last getHeadlineVoiceNotes call, replaced as a whole on each
     * successful call.
     */
    val voiceNotes = mutableStateListOf<VoiceNoteTab>()
    val voiceNoteList = mutableStateListOf<VoiceNoteUiState>()

    var isFirstInitialize = mutableStateOf(true)

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _dataState = mutableStateOf<DataState>(DataState.Loading)
    val dataState = _dataState

    /**
     * Remembered by getHeadline so that uploadVoiceNote can reload the same headline after an
     * upload.
     */
    var headlineId = ""
    /**
     * One entry per headline id holding its voice note UI states; setVoiceNoteList adds an entry
     * the first time an id is seen.
     */
    val allVoiceNoteList =
        mutableStateListOf<VoiceNoteUiStateListWithHeadlineId>()


    fun getHeadlineVoiceNotes(id: String) {
        _dataState.value = DataState.Loading

        viewModelScope.launch {
            val headlineVoiceNotes = withContext(Dispatchers.IO) {
                headlineUseCase.getHeadlineVoiceNotes(id)
            }
            // A null result from the use case sets Empty and leaves voiceNotes and the UI lists
            // unchanged.
            if (headlineVoiceNotes == null) {
                _dataState.value = DataState.Empty
                return@launch
            }
            voiceNotes.clear()
            voiceNotes.addAll(headlineVoiceNotes)

            // The local name shadows the voiceNotes property; here it is the existing UI list for
            // this headline, or null on first load.
            val voiceNotes = allVoiceNoteList.firstOrNull { it.id == id }
            getFirstHeadline(voiceNotes?.voiceNotes, id, headlineVoiceNotes)
            // Success is set before getFirstHeadline's own coroutine has built the UI states, and
            // is set again when that coroutine ends.
            _dataState.value = DataState.Success
            _isRefreshing.emit(false)
        }
    }

    fun getHeadline(id: String) {
        this.headlineId = id
        _dataState.value = DataState.Loading
        viewModelScope.launch {
            val headline = withContext(Dispatchers.IO) {
                headlineUseCase.getHeadline(id)
            }
            if (headline == null) {
                _dataState.value = DataState.Empty
                return@launch
            }

            headlineData.value = headline
            // getHeadlineVoiceNotes sets Loading and launches separately, so the Success set next
            // can be followed by Loading and then Success again.
            getHeadlineVoiceNotes(id)
            _dataState.value = DataState.Success
            _isRefreshing.emit(false)
        }
    }


    private fun setVoiceNoteList(
        voiceNoteList: SnapshotStateList<VoiceNoteUiState>?,
        headlineId: String,
        voiceNote: ArrayList<VoiceNoteTab>
    ) {
        // Without a given list, a new per-headline list is registered and used
        val voices = voiceNoteList ?: run {
            // Only reached when the caller found no list for this id, so the firstOrNull below
            // returns the entry just added.
            allVoiceNoteList.add(
                VoiceNoteUiStateListWithHeadlineId(
                    id = headlineId,
                    voiceNotes = mutableStateListOf()
                )
            )
            allVoiceNoteList.firstOrNull {
                it.id == headlineId
            }?.voiceNotes
        }
        // Each field marked !! throws a NullPointerException when id, length, url or
        // recordedSeconds is missing. The counts start at zero and the header text is taken from
        // the headline loaded at that moment.
        voiceNote.forEach { voice ->
            val voiceNoteUiState = VoiceNoteUiState(
                id = voice.id!!,
                iKey = voice.iKey.toString(),
                recordingStatus = VoiceRecorderStatus.Recorded,
                player = SportzAudioPlayer(app.applicationContext),
                playTimeText = voice.length!!.toFormattedTime(),
                time = voice.length!!,
                duration = voice.length!!,
                eventMatchTimeMin = voice.recordedSeconds!!.toInt(),
                headerText = headlineData.value?.title ?: "",
                url = voice.url!!,
                commentator = voice.commentator,
                text = voice.transcription?.text,
                preview = voice.transcription?.preview,
                displayLikeCount = "",
                likeCount = 0,
                displayClickCount = "",
                clickCount = 0,
                displayCommentCount = "",
                commentCount = 0,
                relationStatus = RelationStatus.neutral
            )
            // Notes whose id is already present are skipped, not refreshed. Existing a, b plus
            // incoming a, c gives a, b, c.
            if (!voices!!.any { it.id == voiceNoteUiState.id }) {
                voices.add(voiceNoteUiState)
            }
        }


    }


    /**
     * Results are appended with no check for headlines already in the list. A null page sets Empty
     * even when earlier pages are shown.
     */
    fun getHeadlines(page: Int) {
        viewModelScope.launch {
            val headline = withContext(Dispatchers.IO) {
                headlineUseCase.getHeadlines(page)
            }
            if (headline == null) {
                _dataState.value = DataState.Empty
                return@launch
            }
            headlineDataState.addAll(headline.results)
            _dataState.value = DataState.Success
            _isRefreshing.emit(false)
        }
    }

    fun getFirstHeadline(
        voiceNoteList: SnapshotStateList<VoiceNoteUiState>?,
        id: String,
        voiceNotesResult: ArrayList<VoiceNoteTab>
    ) {
        viewModelScope.launch {
            val headline = withContext(Dispatchers.IO) {
                headlineUseCase.getHeadlines(1)
            }
            // Page 1 is appended only while the feed list is still empty. The notes are built
            // even when this feed request fails.
            if (headline != null && headlineDataState.isEmpty()) {
                headlineDataState.addAll(headline.results)
            }
            setVoiceNoteList(voiceNoteList, id, voiceNotesResult)
            _dataState.value = DataState.Success
            _isRefreshing.emit(false)
        }
    }

    fun onClickPlay(voiceNoteUiState: VoiceNoteUiState) {
        val list = allVoiceNoteList.firstOrNull { it.id == currentHeadlineId.value }?.voiceNotes
        // The mini player is handed this headline's list when it holds another id or another
        // playlist type; matchId is reused to store the headline id. If no list exists for
        // currentHeadlineId, the !! on the next lines throws.
        if (mainViewModel.matchId.value != currentHeadlineId.value || mainViewModel.miniPlayerPlaylistType.value != MiniPlayerTypes.HeadlineDetail) {
            mainViewModel.stopCurrentVoiceNote()
            mainViewModel.miniplayerVoiceNoteList = list!!
            mainViewModel.matchId.value = currentHeadlineId.value
        }
        val indexOfFirstVoiceNote = list?.indexOfFirst {
            it.id == voiceNoteUiState.id
        } ?: -1
        // A note not found in the list leaves the mini player's selected index as it was.
        if (indexOfFirstVoiceNote != -1) {
            mainViewModel.selectedIndex.value = indexOfFirstVoiceNote
        }
        mainViewModel.miniPlayerPlaylistType.value = MiniPlayerTypes.HeadlineDetail

        // A play interaction is reported only for notes that have an iKey.
        if (voiceNoteUiState.iKey.isNotEmpty()) sendVoiceNotePlay(voiceNoteUiState.iKey)

        // Rebuilds the list so that the clicked note is marked Playing and any other note in the
        // Playing state has its player paused and is marked Paused. All other notes are copied
        // unchanged.
        val voiceNotes = list?.map {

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
            } else {
                it.copy()
            }
        }
        mainViewModel.isMiniVideoPlaying.value = false
        // The contents are replaced in place, so the same SnapshotStateList held by mainViewModel
        // sees the new states.
        list?.clear()
        list?.addAll(voiceNotes!!)
    }

    fun onClickPause(voiceNoteUiState: VoiceNoteUiState) {
        val list = allVoiceNoteList.firstOrNull { it.id == currentHeadlineId.value }?.voiceNotes
        val voiceNotes = list!!.map {
            if (it.id == voiceNoteUiState.id) {
                // The player paused is the one on the passed state, not on the list item; both
                // come from the same item when the UI passes a list entry.
                voiceNoteUiState.player?.pause()
                it.copy(
                    recordingStatus = VoiceRecorderStatus.Paused,
                    playingIcon = R.drawable.voice_not_play_icon,
                    currentShownText = R.string.listen_to_voice,
                    currentShownTextStyle = voiceNoteTextStyle
                )
            } else {
                it.copy()
            }
        }

        list.clear()
        list.addAll(voiceNotes)
    }


    fun onTimeChanged(voiceNoteUiState: VoiceNoteUiState) {
        val voiceNotes = allVoiceNoteList.firstOrNull { it.id == currentHeadlineId.value }?.voiceNotes
        val indexOfFirstVoiceNote = voiceNotes!!.indexOfFirst {
            it.id == voiceNoteUiState.id
        }
        if (indexOfFirstVoiceNote != -1 && indexOfFirstVoiceNote < voiceNotes.size) {
            // Only the play time text and position are copied in; the note's status and icon stay
            // as they are.
            voiceNotes.set(
                indexOfFirstVoiceNote,
                voiceNotes[indexOfFirstVoiceNote].copy(
                    playTimeText = voiceNoteUiState.playTimeText,
                    time = voiceNoteUiState.time
                )
            )
        }
    }

    private fun sendVoiceNotePlay(iKey: String) {
        // Runs on the IO dispatcher and ignores the result; nothing in the UI waits for it.
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendVoiceNotePlay(iKey)
        }
    }


    fun postVoteChoice(voteId: String, choiceId: String, headlineId: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                headlineUseCase.postVoteChoice(voteId, choiceId)
            }
            // A null response skips the refresh, so the shown votes stay as they were.
            response?.let {
                setNewVotes(headlineId)
            }
        }
    }

    private suspend fun setNewVotes(headlineId: String) {
        var newVotes = headlineUseCase.getVoteHeadline(headlineId)
        // The fetch above runs in the caller's coroutine; only the update of headlineData is
        // forced onto the main thread.
        withContext(Dispatchers.Main) {
            newVotes?.let {
                // Only votes are replaced; if no headline is loaded, headlineData stays null.
                headlineData.value = headlineData.value?.copy(votes = newVotes)
            }
        }
    }

    fun uploadVoiceNote(iKey: String, file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            // Seconds since the epoch, truncated to Int; for example 5_500 ms gives 5.
            val timestamp = (System.currentTimeMillis() / 1000).toInt()
            val response = fileUseCase.audioNoteUploadHeadline(iKey, timestamp, file)
            if (response) {
                // Waits two seconds after a successful upload, then reloads the headline stored in
                // headlineId along with its voice notes. A failed upload leaves the screen
                // unchanged.
                delay(2000)
                getHeadline(headlineId)
            }
        }
    }
}
