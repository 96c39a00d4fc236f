/*
 * Holds the Compose state for a live video player screen and fills it from injected use cases.
 * getLiveStreamObject loads the video by id, then checks whether its match is a favourite, moving
 * liveStreamObjectDataState from Loading to Empty or Success. The add and delete favourite calls
 * set the favourite flag only after their IO work returns. View reporting, comment stats and
 * banner ads are loaded through separate calls.
 */
package io.vole.sportz.presentation.livevideoplayer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.IStat
import io.vole.sportz.domain.model.adserver.BannerItem
import io.vole.sportz.domain.model.vod.StaticVideoObject

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LiveVideoPlayerViewModel @Inject constructor(
    private val vodUseCase: VodUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val interactionUseCase: InteractionUseCase,
    private val liveScoreUseCase: LiveScoreUseCase,
    private val adUseCase: AdUseCase,
) : ViewModel() {

    /**
     * Set only by getLiveStreamObject and stays null until a video is found.
     */
    var liveStreamObject: MutableState<StaticVideoObject?> = mutableStateOf(null)
        private set

    /**
     * Reset to Loading on each getLiveStreamObject call, then set to Empty when no video comes
     * back and to Success in every other path.
     */
    var liveStreamObjectDataState = mutableStateOf<DataState>(DataState.Loading)

    private val _isFavoriteState = mutableStateOf(false)
    val isFavoriteState: MutableState<Boolean> get() = _isFavoriteState

    var isVideoFullScreen: MutableState<Boolean> = mutableStateOf(false)

    var isVideoPlaying: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Starts as true and is replaced by the loaded object's live flag.
     */
    var isVideoLive: MutableState<Boolean> = mutableStateOf(true)

    var isLiveVideoAtItsCurrentSec: MutableState<Boolean> = mutableStateOf(true)

    var isFullScreenIconVisible: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Filled by getIInfo; updateCommentCount edits its comment count locally instead of fetching
     * the stats again.
     */
    var commentIInfo = mutableStateOf<IStat?>(null)
        private set

    var adBanner = mutableStateOf<List<BannerItem>?>(null)



    /**
     * The fetch runs on IO and the state is written back on the launch's own dispatcher. The
     * favourite lookup waits until the video object has been stored.
     */
    fun getLiveStreamObject(videoId: String) {
        liveStreamObjectDataState.value = DataState.Loading
        viewModelScope.launch {
            val liveVideoObject = withContext(Dispatchers.IO) { vodUseCase.getStaticVideoObject(videoId) }
            if (liveVideoObject == null) {
                liveStreamObjectDataState.value = DataState.Empty
                return@launch
            } else {
                liveStreamObject.value = liveVideoObject
                isVideoLive.value = liveVideoObject.live
                // A stream of no match has no favourite to look up; it is shown as it is.
                if (liveVideoObject.matchId.isNullOrEmpty()) {
                    liveStreamObjectDataState.value = DataState.Success
                    return@launch
                }
                // The !! holds because the null-or-empty check above has already returned for a
                // missing matchId.
                val matchFavoriteResponse = withContext(Dispatchers.IO) { favoriteUseCase.getFavoriteItem(liveVideoObject.matchId!!, FavoriteType.match) }
                // Any non-empty response counts as a favourite, while null or empty counts as not.
                if (matchFavoriteResponse.isNullOrEmpty()) {
                    _isFavoriteState.value = false
                    liveStreamObjectDataState.value = DataState.Success
                } else {
                    _isFavoriteState.value = true
                    liveStreamObjectDataState.value = DataState.Success
                }
            }
        }
    }

    /**
     * The flag is cleared only after deleteFavorite returns, so an exception from that call leaves
     * it unchanged.
     */
    fun deleteMatchFavoriteRequest(matchId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { favoriteUseCase.deleteFavorite(matchId, FavoriteType.match) }
            _isFavoriteState.value = false
        }
    }

    /**
     * The flag becomes true only after addFavorite has returned.
     */
    fun addMatchFavoriteRequest(matchId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { favoriteUseCase.addFavorite(matchId, FavoriteType.match) }
            _isFavoriteState.value = true
        }
    }

    fun sendLiveVideoView(iKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendView(iKey)
        }
    }

    fun getIInfo(iKey: String?) {
        // A null key returns at once without starting a coroutine.
        if (iKey == null) return
        viewModelScope.launch(Dispatchers.IO) {
            val info = interactionUseCase.getIInfo(iKey)
            // Switches back to the main thread to write the Compose state.
            withContext(Dispatchers.Main) {
                commentIInfo.value = info?.stats
            }
        }
    }

    /**
     * When stats are present, the comment count moves by one. For example, 5 becomes 6 when
     * isAdded is true and 4 when it is false.
     */
    fun updateCommentCount(iKey: String, isAdded: Boolean) {
        val count = if (commentIInfo.value != null) {
            if (isAdded) {
                commentIInfo.value?.comment?.plus(1)
            } else {
                commentIInfo.value?.comment?.minus(1)
            }
        } else {
            null
        }
        commentIInfo.value = commentIInfo.value?.copy(comment = count!!)
    }

    fun getBannerAd() {
        viewModelScope.launch(Dispatchers.IO) {
            // Stores the items of the fetched banner, or null when no banner comes back.
            adBanner.value = adUseCase.getLiveVideoBannerAd()?.items
        }
    }

}
