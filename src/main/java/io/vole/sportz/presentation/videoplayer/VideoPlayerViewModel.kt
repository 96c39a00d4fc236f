/*
 * Drives a video screen: setPlayer fetches a video's static metadata off the main thread, then
 * either publishes a YouTube id for the UI or builds an ExoPlayer with IMA ads for the HLS stream.
 * Each successful fetch also loads the related landing, whose active inserts become a list of
 * observable states that are filled in later by per-insert item requests, which turn raw Gson maps
 * into VodVideo or VodBanner objects. UI-facing state is Compose MutableState, assigned after
 * withContext returns inside viewModelScope. The player and ads loader are released before a
 * replacement is built, and again in onCleared.
 */
package io.vole.sportz.presentation.videoplayer

import android.net.Uri
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap

import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.MainActivity
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.domain.model.vod.StaticVideoObject
import io.vole.sportz.domain.model.vod.VodBanner
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.domain.model.vod.VodVideo
import io.vole.sportz.presentation.util.Response

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(private val vodUseCase: VodUseCase) : ViewModel() {
    /**
     * Replaced on each HLS video, and nulled when the previous one is released. The UI reads it
     * directly.
     */
    var exoPlayer: SimpleExoPlayer? = null
    private lateinit var trackSelector: DefaultTrackSelector
    private var adsLoader: ImaAdsLoader? = null
    /**
     * Marks a fetch in flight, so that a second setPlayer call for the same id during loading
     * launches nothing.
     */
    private var loadingVideoId: String? = null

    /**
     * A non-null value tells the UI to play through YouTube instead of the ExoPlayer view.
     */
    var youtubeVideoId: MutableState<String?> = mutableStateOf(null)

    /**
     * Follows the related-landing request, but is also set to Fail when the static video fetch
     * returns null.
     */
    private val _dataState: MutableState<DataState> = mutableStateOf(DataState.Loading)
    val dataState = _dataState

    private val _isAutoNextVideoDisabled: MutableState<Boolean> = mutableStateOf(false)
    val isAutoNextVideoDisabled = _isAutoNextVideoDisabled

    /**
     * One observable state per active insert. vodState is the same list object, not a copy.
     */
    private val _vodState: ArrayList<MutableState<VodInsert>> = arrayListOf()
    val vodState: ArrayList<MutableState<VodInsert>> = _vodState

    private val _staticVideoObjectState: MutableState<StaticVideoObject?> = mutableStateOf(null)
    val staticVideoObjectState: MutableState<StaticVideoObject?> = _staticVideoObjectState

    fun setPlayer(
        videoId: String, exoplayerView: StyledPlayerView, tagUrl: String
    ) {
        // Once this video has loaded, a repeated call from the UI returns at once and does not
        // refetch or rebuild the player; another video (a related one) loads in its place.
        if (_staticVideoObjectState.value?.id == videoId || loadingVideoId == videoId)
            return
        loadingVideoId = videoId

        viewModelScope.launch {
            val staticVideoObject = withContext(Dispatchers.IO) {
                vodUseCase.getStaticVideoObject(videoId)
            }

            if (staticVideoObject == null) {
                // Clears the marker only if no newer id has replaced it, so a request that started
                // later stays guarded.
                if (loadingVideoId == videoId) loadingVideoId = null
                _dataState.value = DataState.Fail
                return@launch
            }

            _staticVideoObjectState.value = staticVideoObject
            exoplayerView.refreshDrawableState()

            // The old player and ads loader are released before any new source is chosen. This
            // means a switch to a YouTube video also stops a running HLS stream.
            exoPlayer?.release()
            exoPlayer = null
            adsLoader?.release()

            // Reset first, so a previous YouTube id does not linger. A YouTube id takes precedence
            // over HLS, and if neither is present no player is created.
            youtubeVideoId.value = null
            getVodRelatedLanding(videoId)
            if (staticVideoObject.sourceInfo.youtubeId != null) {
                youtubeVideoId.value = staticVideoObject.sourceInfo.youtubeId
            } else if (staticVideoObject.sourceInfo.embedCode?.HLS != null) {
                initializeExoPlayer(staticVideoObject, exoplayerView, tagUrl)
            }

        }
    }

    private fun initializeExoPlayer(
        staticVideoObject: StaticVideoObject,
        playerView: StyledPlayerView, tmpUrl: String
    ) {

        val imaAdsLoader =
            ImaAdsLoader.Builder(MainActivity.appContext).setAdEventListener { adEvent ->
                when (adEvent.type) {
                    AdEvent.AdEventType.TAPPED -> Log.d("ADEVENT", "tapped")
                    AdEvent.AdEventType.SKIPPED -> Log.d("ADEVENT", "skipped")
                    AdEvent.AdEventType.AD_BREAK_ENDED -> Log.d("ADEVENT", "ad break ended")
                    AdEvent.AdEventType.CLICKED -> Log.d("ADEVENT", "clicked")
                    AdEvent.AdEventType.COMPLETED -> Log.d("ADEVENT", "completed")
                    AdEvent.AdEventType.STARTED -> Log.d("ADEVENT", "started")
                    AdEvent.AdEventType.AD_BREAK_STARTED -> Log.d("ADEVENT", "ad break started")
                    AdEvent.AdEventType.AD_PERIOD_STARTED -> Log.d("ADEVENT", "ad period started")
                    AdEvent.AdEventType.AD_PERIOD_ENDED -> Log.d("ADEVENT", "perion ended")
                    else -> {}
                }
            }.build()
        // Kept in the field, because the ads loader provider below and onCleared read it from
        // there.
        adsLoader = imaAdsLoader

        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent("myExoPlayer")

        // The signed policy, signature and key-pair id are joined into one Cookie header that is
        // sent as a default property on every HTTP request for the stream.
        if (staticVideoObject.signedCookies != null) {
            var rawCookie = ""
            rawCookie += "CloudFront-Policy=${staticVideoObject.signedCookies.HLS?.CloudFrontPolicy}; "
            rawCookie += "CloudFront-Signature=${staticVideoObject.signedCookies.HLS?.CloudFrontSignature}; "
            rawCookie += "CloudFront-Key-Pair-Id=${staticVideoObject.signedCookies.HLS?.CloudFrontKeyPairId}; "
            rawCookie += "Path=/; "
            rawCookie += "Expires=Sun, 20 Aug 2023 15:30:30 GMT;"
            httpDataSourceFactory.setDefaultRequestProperties(mapOf("Cookie" to rawCookie))
        }

        val dataSourceFactory = DefaultDataSourceFactory(
            MainActivity.appContext,
            null,
            httpDataSourceFactory
        )

        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            .setAdsLoaderProvider {
                // The lambda reads the field when the media source asks for a loader, not when
                // this line runs.
                adsLoader
            }
            .setAdViewProvider(playerView)

        trackSelector = DefaultTrackSelector(MainActivity.appContext)
        trackSelector.let {
            // Caps track selection at 3,000,000 bits per second, so higher-bitrate video
            // renditions are not chosen.
            it.setParameters(trackSelector.buildUponParameters().setMaxVideoBitrate(3_000_000))
        }
        val streamUri = Uri.parse(staticVideoObject.sourceInfo.embedCode?.HLS)


        exoPlayer = SimpleExoPlayer.Builder(MainActivity.appContext)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(trackSelector)
            .build()
        playerView.player = exoPlayer
        // The IMA loader needs the player set before prepare is called below.
        adsLoader!!.setPlayer(exoPlayer)


        // An ad tag is attached only when the video has no competitionInfo. Competition videos get
        // a plain stream item.
        val mediaItem = if (staticVideoObject.competitionInfo == null) {
            val adURI =
                if (staticVideoObject.channelThumbnail.advertisementId != null) {
                    // Every occurrence of the marker is rewritten. For example, with
                    // advertisementId 42, ".../voleandroid?x=1" becomes ".../voleandroid/42?x=1".
                    // If the marker is absent, the URL is unchanged.
                    tmpUrl.replace(
                        "voleandroid",
                        "voleandroid/${staticVideoObject.channelThumbnail.advertisementId}"
                    )
                } else
                    tmpUrl

            MediaItem.Builder()
                .setUri(streamUri)
                .setAdTagUri(Uri.parse(adURI))
                .build()
        } else {
            MediaItem.Builder()
                .setUri(streamUri)
                .build()
        }

        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.prepare()
        // Playback starts as soon as the source, and any pre-roll ad, is ready.
        exoPlayer?.playWhenReady = true

    }


    fun getVodRelatedLanding(mainVideoIs: String) {
        viewModelScope.launch {
            // Each call resets the state to Loading, so the UI can show progress while the landing
            // is refetched.
            _dataState.value = DataState.Loading

            when (val response = withContext(Dispatchers.IO) {
                vodUseCase.getVodRelatedLanding()
            }) {
                is Response.Success -> {
                    _dataState.value = DataState.Success
                    // The list is cleared only on success, so a failure keeps the previously shown
                    // inserts.
                    _vodState.clear()
                    response.data.forEach {
                        // Inactive inserts are neither shown nor fetched. Each active insert is
                        // added first, so that getVodItemById can find its state by id when its
                        // items arrive.
                        if (it.active) {
                            _vodState.add(mutableStateOf(it))
                            getVodItemById(it, mainVideoIs)
                        }
                    }
                }
                is Response.Failure -> _dataState.value = DataState.Fail
                // Any other response leaves the state as Loading.
                Response.Empty -> _dataState.value = DataState.Empty
                else -> {}
            }
        }
    }

    private fun initializeYoutubePlayer(
        youtubeApiKey: String,
        youtubeId: String
    ) {
    }

    private fun getVodItemById(vodInsert: VodInsert, videoIs: String?) {
        viewModelScope.launch {
            val items = withContext(Dispatchers.IO) {
                // The main video id is forwarded only for inserts flagged references, so only
                // those lists are computed relative to the video being played.
                val videoItem = vodUseCase.getVodItemById(
                    vodInsert.id, if (vodInsert.references) videoIs else null
                )
                videoItem?.items
            }

            // Resolve the insert type by its name, ignoring case; unmatched names map to unknown
            when (vodInsert.type?.let { type ->
                VodType.values().firstOrNull { it.name.equals(type.name, ignoreCase = true) } ?: VodType.unknown
            }) {
                VodType.videoThumbnail,
                VodType.video -> {
                    // The items come back as untyped Gson maps. Each map is serialized back to
                    // JSON and parsed into VodVideo, with the enum adapter handling enum fields.
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                    val list: MutableList<VodVideo> = arrayListOf()
                    (items as? ArrayList<*>)?.forEach {
                        list.add(
                            gson.fromJson(
                                gson.toJsonTree(
                                    it as LinkedTreeMap<*, *>
                                ).toString(), VodVideo::class.java
                            )
                        )
                    }

                    // The copy gets the new items and is then assigned back through value. This
                    // reassignment is what notifies Compose observers; changing the held object in
                    // place would not.
                    val updatedVodInsert = _vodState.firstOrNull { it.value.id == vodInsert.id }?.value?.copy()
                    updatedVodInsert?.let {
                        it.items = list
                    }

                    _vodState.firstOrNull { it.value.id == vodInsert.id }?.value = updatedVodInsert!!
                }

                VodType.banner -> {
                    // Same conversion as the video branch, but into VodBanner objects.
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
                    val list: MutableList<VodBanner> = arrayListOf()
                    (items as? ArrayList<*>)?.forEach {
                        list.add(
                            gson.fromJson(
                                gson.toJsonTree(
                                    it as LinkedTreeMap<*, *>
                                ).toString(), VodBanner::class.java
                            )
                        )
                    }

                    val updatedVodInsert = _vodState.firstOrNull { it.value.id == vodInsert.id }?.value?.copy()
                    updatedVodInsert?.let {
                        it.items = list
                    }

                    _vodState.firstOrNull { it.value.id == vodInsert.id }?.value = updatedVodInsert!!
                }
                else -> {}
            }
        }
    }

    override fun onCleared() {
        // Releases both native resources when the ViewModel is destroyed. Nulling the references
        // stops later calls from touching released objects.
        exoPlayer?.release()
        exoPlayer = null
        adsLoader?.release()
        adsLoader = null
        super.onCleared()
    }
}
