/*
 * Holds app-wide UI state shared across screens: a voice-note mini player queue, a mini video
 * player backed by an ExoPlayer, deep-link and notification routing, campaign popups and a
 * transcription dialog. Voice-note actions replace entries of miniplayerVoiceNoteList with copies
 * so Compose observers see the change, and they stop, pause or resume each entry's own player
 * alongside. selectedIndex points into that list and drives next, previous and auto-advance.
 * Likes, plays and clicks update local counts first and are then sent through InteractionUseCase
 * in viewModelScope. The video player is set up with setMiniVideoPlayer, built by
 * initializePlayer, and released on close, on navigation or when the ViewModel is cleared.
 */
package io.vole.sportz

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import dagger.hilt.android.lifecycle.HiltViewModel

import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.domain.enums.NotificationType
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.model.CampaignResponse
import io.vole.sportz.domain.model.MiniPlayerTypes
import io.vole.sportz.domain.model.User
import io.vole.sportz.domain.model.matchevents.Commentator
import io.vole.sportz.domain.model.matchevents.VoiceNoteTranscription
import io.vole.sportz.extension.toFormattedVoiceNoteCount
import io.vole.sportz.extension.toFormattedVoiceNoteTime
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.voiceNoteListeningStyle
import io.vole.sportz.ui.theme.voiceNoteTextStyle

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MainViewModel @Inject constructor(
    val interactionUseCase: InteractionUseCase,
    val liveScoreUseCase: LiveScoreUseCase,
    val sharedPrefManager: SharedPrefManager
) : ViewModel() {

    /**
     * Set by initializePlayer. onClickCloseMiniVideoPlayer, onClickNavigateFromMiniVideoPlayer and
     * onCleared release it and set it back to null.
     */
    var exoPlayer: Player? = null

    /**
     * Speed for voice-note players. It is shared by all entries, kept apart from
     * videoPlaybackSpeed, and reset to 1 by onClickClose.
     */
    var playbackSpeed: MutableFloatState = mutableFloatStateOf(1f)
    /**
     * Entries are mostly replaced through copy rather than changed in place, so the snapshot list
     * tells observers about the change. Each entry carries its own player.
     */
    var miniplayerVoiceNoteList: SnapshotStateList<VoiceNoteUiState> = mutableStateListOf()
    /**
     * Position in miniplayerVoiceNoteList of the current voice note, or null when none is
     * selected. Next, previous, auto-play and speed changes all read it.
     */
    val selectedIndex: MutableState<Int?> by derivedStateOf { mutableStateOf(null) }

    var matchId = mutableStateOf<String?>(null)

    var miniPlayerPlaylistType = mutableStateOf(MiniPlayerTypes.unknown)

    var isSheetVisible = mutableStateOf(false)

    val userState = mutableStateOf<User?>(null)

    var daysOfCalendar: MutableState<List<Date>> =
        mutableStateOf(emptyList())

    val firstVisibleIndexOfCalendar: MutableIntState = mutableIntStateOf(0)

    val isBottomBarVisible = mutableStateOf(true)
    val isTopBarVisible = mutableStateOf(false)
    val isVideoFullScreen = mutableStateOf(true)
    val isVideoPiPMode = mutableStateOf(false)
    /**
     * Position of the mini video. onClickNavigateFromMiniVideoPlayer saves it from the player,
     * onClickCloseMiniVideoPlayer sets it to 0, and a caller passes it to initializePlayer as the
     * seek target.
     */
    private val _playbackPosition = MutableStateFlow(0L)
    val playbackPosition: StateFlow<Long> get() = _playbackPosition

    val isMiniVideoPlayerVisible = mutableStateOf(false)
    val miniVideoPlayerHLSUri = mutableStateOf("")
    val miniVideoPlayerVideoId = mutableStateOf("")
    var isMiniVideoPlaying = mutableStateOf(false)
    var isFullScreenIconVisibleOnMiniVideoPlayer = mutableStateOf(false)

    val isVideoLive = mutableStateOf(false)

    val isAppOnStopped = mutableStateOf(false)

    var videoPlaybackSpeed: MutableFloatState = mutableFloatStateOf(1f)

    private val _campaignState: MutableState<CampaignResponse?> = mutableStateOf(null)
    val campaignState: MutableState<CampaignResponse?> get() = _campaignState

    /**
     * Becomes true 2000 ms after getCampaigns stores a valid response, or when showCampaignDialog
     * is called.
     */
    var isCampaign: MutableState<Boolean> = mutableStateOf(false)
        private set

    /**
     * Target of the current deep link or notification, filled by handleIntent and cleared by
     * clearIntentData once the target has been handled.
     */
    private val _intentId = MutableLiveData<String?>()
    val intentId: LiveData<String?> = _intentId

    private val _intentType = MutableLiveData<NotificationType?>()
    val intentType: LiveData<NotificationType?> = _intentType

    private val _intentTabType = MutableLiveData<String?>()
    val intentTabType: LiveData<String?> = _intentTabType

    private val _transcriptionText: MutableState<VoiceNoteTranscription?> = mutableStateOf(null)
    val transcriptionText: MutableState<VoiceNoteTranscription?> get() = _transcriptionText

    private val _commentator: MutableState<Commentator?> = mutableStateOf(null)
    val commentator: MutableState<Commentator?> get() = _commentator

    var showTranscription: MutableState<Boolean> = mutableStateOf(false)
        private set

    /**
     * Marks the given note as Playing and every other entry as Recorded, stopping their players,
     * so one entry at most shows as playing. It does not start audio itself: playCurrentVoiceNote
     * starts it afterwards with playUrl or resume. The play is counted and sent only when iKey is
     * non-empty.
     */
    fun onClickPlay(voiceNoteUiState: VoiceNoteUiState) {
        if (voiceNoteUiState.iKey.isNotEmpty()) {
            sendVoiceNotePlay(voiceNoteUiState.iKey)
        }
        setPlaybackSpeedOfCurrentVoiceNote(voiceNoteUiState)
        val updatedList = miniplayerVoiceNoteList.map {
            if (it.id == voiceNoteUiState.id) {
                it.copy(
                    recordingStatus = VoiceRecorderStatus.Playing,
                    currentShownText = R.string.listening_to_voice,
                    playingIcon = R.drawable.voice_not_pause_icon,
                    currentShownTextStyle = voiceNoteListeningStyle
                )
            } else {
                it.player?.stop()
                it.copy(
                    recordingStatus = VoiceRecorderStatus.Recorded,
                    currentShownText = R.string.listen_to_voice,
                    playingIcon = R.drawable.voice_not_play_icon,
                    currentShownTextStyle = voiceNoteTextStyle
                )
            }
        }
        // Starting a voice note clears the mini video's playing flag, so the two do not run
        // together.
        isMiniVideoPlaying.value = false
        // The list is rebuilt from the mapped copies. Entries are matched by id, so the
        // selectedIndex positions stay valid.
        miniplayerVoiceNoteList.clear()
        miniplayerVoiceNoteList.addAll(updatedList)
    }

    /**
     * Pauses the player held by the passed state, not the one on the list entry. Other entries are
     * copied unchanged.
     */
    fun onClickPause(voiceNoteUiState: VoiceNoteUiState) {
        val updatedList =
            miniplayerVoiceNoteList.map {
                if (it.id == voiceNoteUiState.id) {
                    voiceNoteUiState.player?.pause()
                    it.copy(
                        recordingStatus = VoiceRecorderStatus.Paused,
                        currentShownText = R.string.listen_to_voice,
                        playingIcon = R.drawable.voice_not_play_icon,
                        currentShownTextStyle = voiceNoteTextStyle,
                    )
                } else {
                    it.copy()
                }
            }
        miniplayerVoiceNoteList.clear()
        miniplayerVoiceNoteList.addAll(updatedList)
    }

    /**
     * Resets the queue without removing it. It stops the entry marked Playing, clears the
     * selection and match, returns speed to 1, and then stops every entry's player.
     */
    fun onClickClose() {
        stopCurrentVoiceNote()
        selectedIndex.value = null
        matchId.value = null
        playbackSpeed.floatValue = 1f
        miniplayerVoiceNoteList.forEach {
            it.player?.stop()
        }
    }

    /**
     * Also reached from the onStopped listener in playCurrentVoiceNote, which gives auto-advance.
     * Example: 3 entries, index 1 Playing. The note is stopped, index becomes 2, and playback
     * starts there. At index 2 the player closes instead, so nothing plays. A null or out-of-range
     * index does nothing.
     */
    fun onClickNext() {
        if (selectedIndex.value != null) {
            val currentIndex = selectedIndex.value
            if (currentIndex != null) {
                if (currentIndex in 0..<miniplayerVoiceNoteList.size) {
                    // The status is read before stopCurrentVoiceNote, because that call resets the
                    // playing entry to Recorded. The saved value decides whether to keep playing
                    // on the new index.
                    val recordingStatus =
                        miniplayerVoiceNoteList[currentIndex]
                            .recordingStatus
                    stopCurrentVoiceNote()
                    if (currentIndex == (miniplayerVoiceNoteList.size - 1)) {
                        onClickClose()
                        selectedIndex.value = null
                    } else {
                        val nextIndex = currentIndex + 1
                        selectedIndex.value =
                            if (nextIndex >= miniplayerVoiceNoteList.size) {
                                miniplayerVoiceNoteList.size - 1
                            } else {
                                nextIndex
                            }
                    }
                    // The new entry was reset to Recorded, or never played, so
                    // playCurrentVoiceNote takes its playUrl branch and starts from the beginning.
                    // After onClickClose the selection is null and this call does nothing.
                    if (recordingStatus == VoiceRecorderStatus.Playing) {
                        playCurrentVoiceNote()
                    }
                }
            }
        }
    }

    /**
     * Expects selectedIndex to be non-null and in range. At index 0 it closes the player instead
     * of wrapping. Example: index 2 Playing becomes index 1, which starts from the beginning.
     */
    fun onClickPrevious() {
        val recordingStatus =
            miniplayerVoiceNoteList[selectedIndex.value!!].recordingStatus
        stopCurrentVoiceNote()
        if (selectedIndex.value != null && selectedIndex.value == 0) {
            onClickClose()
        } else {
            selectedIndex.value = selectedIndex.value?.minus(1)
        }
        if (recordingStatus == VoiceRecorderStatus.Playing) {
            playCurrentVoiceNote()
        }
    }

    /**
     * Copies the progress text and time from a listener's copy into the entry with the same id.
     * Nothing happens if that id is no longer in the list.
     */
    fun onTimeChanged(voiceNoteUiState: VoiceNoteUiState) {
        val index = miniplayerVoiceNoteList.indexOfFirst { it.id == voiceNoteUiState.id }
        if (index != -1 && index < miniplayerVoiceNoteList.size) {
            miniplayerVoiceNoteList[index] =
                miniplayerVoiceNoteList[index].copy(
                    playTimeText = voiceNoteUiState.playTimeText,
                    time = voiceNoteUiState.time
                )
        }
    }

    /**
     * Toggles the like locally. When isLiked is true the count drops by 1; when it is false or
     * null the count rises by 1. isLiked flips only when it is non-null. Example: 10 likes and
     * liked gives 9 and not liked.
     */
    fun updateVoiceNoteLikeAndLikeCount(iKey: String) {
        val index = miniplayerVoiceNoteList.indexOfFirst { it.iKey == iKey }
        if (index != -1 && index < miniplayerVoiceNoteList.size) {
            val likeCount =
                if (miniplayerVoiceNoteList[index].isLiked == true) {
                    miniplayerVoiceNoteList[index].likeCount - 1
                } else {
                    miniplayerVoiceNoteList[index].likeCount + 1
                }
            miniplayerVoiceNoteList[index] =
                miniplayerVoiceNoteList[index].let {
                    it.copy(
                        isLiked = if (it.isLiked != null) !it.isLiked else null,
                        displayLikeCount = likeCount.toFormattedVoiceNoteCount(),
                        likeCount = likeCount,
                    )
                }
        }
    }

    /**
     * The local toggle runs before the request, so the UI changes at once whatever the request
     * returns.
     */
    fun likeVoiceNote(iKey: String) {
        updateVoiceNoteLikeAndLikeCount(iKey)
        viewModelScope.launch {
            interactionUseCase.sendLike(iKey)
        }
    }

    /**
     * Same local toggle as likeVoiceNote, but the request is launched on the IO dispatcher.
     */
    fun unLikeVoiceNote(iKey: String) {
        updateVoiceNoteLikeAndLikeCount(iKey)
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendUnLike(iKey)
        }
    }

    /**
     * Resets the first entry marked Playing. Its time text goes back to the full duration, and its
     * player is stopped. Paused entries are left unchanged.
     */
    fun stopCurrentVoiceNote() {
        val index = miniplayerVoiceNoteList.indexOfFirst {
            it.recordingStatus == VoiceRecorderStatus.Playing
        }
        if (index != -1 && index < miniplayerVoiceNoteList.size) {
            miniplayerVoiceNoteList[index] =
                miniplayerVoiceNoteList[index].copy(
                    recordingStatus = VoiceRecorderStatus.Recorded,
                    currentShownText = R.string.listen_to_voice,
                    playingIcon = R.drawable.voice_not_play_icon,
                    playTimeText = miniplayerVoiceNoteList[index].duration.toFormattedVoiceNoteTime(),
                    currentShownTextStyle = voiceNoteTextStyle
                )
            // Set on the copy just stored in the list, so later resumes of this entry start from
            // 0.
            miniplayerVoiceNoteList[index].time = 0
            miniplayerVoiceNoteList[index].player?.stop()
        }
    }

    /**
     * An unknown iKey leaves the current selection unchanged.
     */
    fun setCurrentIndex(iKey: String) {
        val index = miniplayerVoiceNoteList.indexOfFirst { it.iKey == iKey }
        if (index != -1) {
            selectedIndex.value = index
        }
    }

    /**
     * Toggles the selected entry by its status. Recorded starts playback from its url, Playing
     * pauses, Paused resumes from the stored time, and any other status pauses. The listeners send
     * progress to onTimeChanged, and on stop they advance with onClickNext.
     */
    private fun playCurrentVoiceNote() {
        if (selectedIndex.value != null) {
            val selectedMiniPlayerItem =
                miniplayerVoiceNoteList[selectedIndex.value!!]
            when (selectedMiniPlayerItem.recordingStatus) {
                VoiceRecorderStatus.Recorded -> {
                    onClickPlay(selectedMiniPlayerItem)
                    selectedMiniPlayerItem.player?.playUrl(
                        selectedMiniPlayerItem.url,
                        object : SportzAudioPlayer.Listener {
                            override fun onTimeChanged(
                                timeText: String,
                                time: Int
                            ) {
                                // Progress goes through a copy, so the captured item is left
                                // unchanged. onTimeChanged then writes the values into the list
                                // entry that has the same id.
                                val m = selectedMiniPlayerItem.copy()
                                m.playTimeText = timeText
                                m.time = time
                                onTimeChanged(m)
                            }

                            override fun onStopped() {
                                // Changes the captured object, which may not be the current list
                                // entry. onClickNext reads the status from the list.
                                selectedMiniPlayerItem.recordingStatus = VoiceRecorderStatus.Recorded
                                onClickNext()
                            }
                        }
                    )
                }

                VoiceRecorderStatus.Playing -> {
                    onClickPause(selectedMiniPlayerItem)
                }

                VoiceRecorderStatus.Paused -> {
                    selectedMiniPlayerItem.recordingStatus = VoiceRecorderStatus.Playing
                    onClickPlay(selectedMiniPlayerItem)
                    selectedMiniPlayerItem.player?.resume(
                        selectedMiniPlayerItem.time,
                        object : SportzAudioPlayer.Listener {
                            override fun onTimeChanged(
                                timeText: String,
                                time: Int
                            ) {
                                val m = selectedMiniPlayerItem.copy()
                                m.time = time
                                m.playTimeText = timeText
                                onTimeChanged(m)
                            }

                            override fun onStopped() {
                                selectedMiniPlayerItem.recordingStatus = VoiceRecorderStatus.Recorded
                                onClickNext()
                            }
                        }
                    )
                }

                else -> {
                    selectedMiniPlayerItem.recordingStatus = VoiceRecorderStatus.Paused
                    onClickPause(selectedMiniPlayerItem)
                }
            }
            // The speed is applied again after playback starts or resumes, on top of the call
            // inside onClickPlay.
            setPlaybackSpeedOfCurrentVoiceNote(selectedMiniPlayerItem)
        }
    }

    fun setPlaybackSpeedOfCurrentVoiceNote(
        voiceNoteUiState: VoiceNoteUiState
    ) {
        voiceNoteUiState.player?.setPlaybackSpeed(playbackSpeed.value)
    }

    /**
     * The new speed is stored even with no selection. It is pushed to a player only when an entry
     * is selected, and that index must be in range.
     */
    fun setPlaybackSpeedValue(speed: Float) {
        playbackSpeed.floatValue = speed
        if (selectedIndex.value != null && selectedIndex.value != -1) {
            setPlaybackSpeedOfCurrentVoiceNote(
                miniplayerVoiceNoteList[selectedIndex.value!!]
            )
        }
    }

    /**
     * Raises the local click count before the request is sent.
     */
    private fun sendVoiceNotePlay(iKey: String) {
        updateVoiceNoteClickCount(iKey)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                interactionUseCase.sendVoiceNotePlay(iKey)
            }
        }
    }

    fun updateVoiceNoteClickCount(iKey: String) {
        val index = miniplayerVoiceNoteList.indexOfFirst { it.iKey == iKey }
        if (index != -1 && index < miniplayerVoiceNoteList.size) {
            val clickCount = miniplayerVoiceNoteList[index].clickCount + 1
            miniplayerVoiceNoteList[index] =
                miniplayerVoiceNoteList[index].copy(
                    displayClickCount = clickCount.toFormattedVoiceNoteCount(),
                    clickCount = clickCount,
                )
        }
    }

    /**
     * "HEADLINE" maps to 2 and "SHORTZ" to 0. Anything else, including null or other letter case,
     * maps to 1.
     */
    fun getInitialSelectedTabIndex(chosenTab: String?): Int {
        return if (chosenTab.equals("HEADLINE")) {
            2
        } else if (chosenTab.equals("SHORTZ")) {
            0
        } else {
            1
        }
    }

    fun savePlaybackPosition(position: Long) {
        _playbackPosition.value = position
    }

    fun getPlaybackPosition(): Long {
        return playbackPosition.value
    }

    /**
     * Hides and fully resets the mini video: URI, live flag, position and speed.
     * Picture-in-picture is disabled unless a live player is being closed. The player is released.
     */
    fun onClickCloseMiniVideoPlayer(isLiveVideoPlayer: Boolean = false) {
        isMiniVideoPlayerVisible.value = false
        miniVideoPlayerHLSUri.value = ""
        isMiniVideoPlaying.value = false
        isVideoLive.value = false
        _playbackPosition.value = 0
        videoPlaybackSpeed.floatValue = 1f
        if (!isLiveVideoPlayer) {
            MainActivity.setPiPModeAllowed(false)
        }
        exoPlayer?.let {
            it.release()
            exoPlayer = null
        }
    }

    /**
     * Unlike closing, this keeps the current player position in _playbackPosition before release,
     * so the destination can resume from it. The speed, video id and picture-in-picture setting
     * are left as they are.
     */
    fun onClickNavigateFromMiniVideoPlayer() {
        isMiniVideoPlayerVisible.value = false
        miniVideoPlayerHLSUri.value = ""
        isMiniVideoPlaying.value = false
        isVideoLive.value = false
        exoPlayer?.let {
            _playbackPosition.value = it.currentPosition
            it.release()
            exoPlayer = null
        }
    }

    /**
     * Only sets state. Marking the video as playing makes a later initializePlayer start with
     * playWhenReady true.
     */
    fun setMiniVideoPlayer(hlsUri: String, videoId: String, isLive: Boolean) {
        isMiniVideoPlayerVisible.value = true
        miniVideoPlayerHLSUri.value = hlsUri
        miniVideoPlayerVideoId.value = videoId
        isMiniVideoPlaying.value = true
        isVideoLive.value = isLive
    }

    /**
     * Builds a player only when none exists. While one exists, a new URL or position passed here
     * is ignored until the player is released. The live target offset keeps playback 5000 ms
     * behind the live edge.
     */
    fun initializePlayer(context: Context, hlsUrl: String, playbackPosition: Long) {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(context).build()
            val mediaItem = MediaItem.Builder()
                .setUri(hlsUrl)
                .setLiveConfiguration(MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(5000).build())
                .build()
            exoPlayer?.apply {
                setMediaItem(mediaItem)
                prepare()
                playWhenReady = isMiniVideoPlaying.value
                seekTo(playbackPosition)
            }
        }
    }

    /**
     * A null response, or one with a false status, clears the campaign. Otherwise the campaign is
     * stored and the dialog is shown 2000 ms later, unless viewModelScope is cancelled first.
     */
    fun getCampaigns() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                liveScoreUseCase.getAnnouncement()
            }
            if (response == null || !response.status) {
                _campaignState.value = null
            } else {
                _campaignState.value = response
                delay(2000)
                isCampaign.value = true
            }
        }
    }

    fun sendCampaignClick(iKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendCampaignClick(iKey)
        }
    }

    fun sendCampaignView(iKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendCampaignView(iKey)
        }
    }

    // Function to process the intent
    fun handleIntent(intent: Intent) {
        // All three values are reset first, so an intent without a usable link or extra leaves no
        // target from a previous one.
        _intentId.value = null
        _intentType.value = null
        _intentTabType.value = null

        val data: Uri? = intent.data
        // The first path segment picks the type and the second is the id. Example: "/match/123"
        // gives segments [match, 123], so the type is match and the id is 123. Only shortz links
        // set a tab, "generic".
        data?.let { uri ->
            val pathSegments = uri.pathSegments
            if (!pathSegments.isNullOrEmpty()) {
                when {
                    uri.path?.startsWith("/shortz/") == true && pathSegments.size > 1 -> {
                        _intentType.value = NotificationType.shorts
                        _intentId.value = pathSegments[1]
                        _intentTabType.value = "generic"
                    }

                    uri.path?.startsWith("/headline/") == true && pathSegments.size > 1 -> {
                        _intentType.value = NotificationType.headline
                        _intentId.value = pathSegments[1]
                    }

                    uri.path?.startsWith("/match/") == true && pathSegments.size > 1 -> {
                        _intentType.value = NotificationType.match
                        _intentId.value = pathSegments[1]
                    }

                    uri.path?.startsWith("/video/") == true && pathSegments.size > 1 -> {
                        _intentType.value = NotificationType.video
                        _intentId.value = pathSegments[1]
                    }
                }
            }
        }

        // The iKey extra is read as "<id>-<type>" and must contain a '-'. The type is matched
        // against NotificationType names ignoring case, with unknown as the fallback. Example:
        // "42-Match" gives id 42 and type match. This step runs after the URI step, so it
        // overrides any link values.
        if (intent.getStringExtra("iKey") != null) {
            val notificationType = intent.getStringExtra("iKey")!!
                .split("-")[1].let { typeString ->
                    NotificationType.entries.find { it.name.equals(typeString, ignoreCase = true) }
                        ?: NotificationType.unknown
                }
            val iKey = intent.getStringExtra("iKey")!!.split("-")[0]
            val tabId = intent.getStringExtra("tabType")

            // Match takes the tabType extra or null. Shorts take the extra or "generic". Headline
            // and video keep the tab value already set. Unknown types change nothing.
            when (notificationType) {
                NotificationType.match -> {
                    _intentId.value = iKey
                    _intentType.value = NotificationType.match
                    if (!tabId.isNullOrEmpty()) {
                        _intentTabType.value = tabId
                    } else {
                        _intentTabType.value = null
                    }
                }
                NotificationType.headline -> {
                    _intentId.value = iKey
                    _intentType.value = NotificationType.headline
                }
                NotificationType.shorts -> {
                    _intentId.value = iKey
                    _intentType.value = NotificationType.shorts
                    if (!tabId.isNullOrEmpty()) {
                        _intentTabType.value = tabId
                    } else {
                        _intentTabType.value = "generic"
                    }
                }
                NotificationType.video -> {
                    _intentId.value = iKey
                    _intentType.value = NotificationType.video
                }
                else -> {}
            }
        }
    }

    fun clearIntentData() {
        _intentId.value = null
        _intentType.value = null
        _intentTabType.value = null
    }

    /**
     * A null transcription keeps the previous text and commentator. Otherwise both are replaced,
     * and the commentator may be null.
     */
    fun setTranscription(
        language: String,
        commentator: Commentator?,
        transcription: VoiceNoteTranscription?
    ) {
        if (transcription != null) {
            _transcriptionText.value = transcription
            _commentator.value = commentator
        }
    }

    fun showTranscriptionDialog() {
        showTranscription.value = true
    }

    fun hideTranscriptionDialog() {
        showTranscription.value = false
    }

    fun showCampaignDialog() {
        isCampaign.value = true
    }

    fun hideCampaignDialog() {
        isCampaign.value = false
    }

    fun getLang(): String {
        // Falls back to "tr" when no language is stored.
        return sharedPrefManager.getLang() ?: "tr"
    }

    fun sendVoiceNoteTranscriptionRead(iKey: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                interactionUseCase.sendVoiceNoteTranscriptionRead(iKey)
            }
        }
    }

    /**
     * Speed for the mini video. It is separate from the voice-note speed and is reset by
     * onClickCloseMiniVideoPlayer.
     */
    fun saveVideoPlaybackSpeed(playbackSpeed: Float) {
        videoPlaybackSpeed.floatValue = playbackSpeed
    }

    fun getPlaybackSpeed(): Float {
        return videoPlaybackSpeed.floatValue
    }

    override fun onCleared() {
        // Only the video player is released here. The voice-note entries' players are not touched.
        exoPlayer?.release()
        exoPlayer = null
        super.onCleared()
    }
}
