/*
 * Loads the VOD landing screen through VodUseCase and exposes a load status, a refresh flag and
 * one Compose state holder per active insert. getVodLanding fetches the landing list on the IO
 * dispatcher, sets the status, and builds the holders in response order. It then launches
 * getVodItemById for each active insert. Each of those coroutines fetches the insert's items and
 * converts them into typed models by its type. It writes a copy carrying those items back into the
 * matching holder, so the inserts fill in independently after the status already reads Success.
 */
package io.vole.sportz.presentation.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.presentation.util.Response
import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.domain.model.vod.VodBanner
import io.vole.sportz.domain.model.vod.VodVideo
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class VideoViewModel @Inject constructor(private val vodUseCase: VodUseCase) : ViewModel() {

    /**
     * Starts as Loading. Each landing load then moves it to Empty, Fail or Success, depending on
     * the Response variant.
     */
    private val _dataState: MutableState<DataState> = mutableStateOf(DataState.Loading)
    val dataState: MutableState<DataState> = _dataState

    /**
     * Holds one entry per active insert, in landing order. getVodItemById later replaces an
     * entry's value in place rather than adding a new entry.
     */
    private val _vodState = arrayListOf<MutableState<VodInsert>>()
    val vodState = _vodState


    /**
     * Each launched landing load sets this to false at its end, whatever the response was.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    fun getVodLanding() {

        // Once a load has succeeded, further calls do nothing; refresh gets past this by setting
        // the status to Empty first.
        if (_dataState.value == DataState.Success) return
        viewModelScope.launch {
            _dataState.value = DataState.Loading

            // Any other Response variant falls to the empty else branch and leaves the status at
            // Loading.
            when (val response = withContext(Dispatchers.IO) { vodUseCase.getVodLanding() }) {
                Response.Empty -> _dataState.value = DataState.Empty
                is Response.Failure -> _dataState.value = DataState.Fail
                is Response.Success -> {
                    _dataState.value = DataState.Success
                    // Clearing before refilling stops a repeated load from appending duplicate
                    // holders.
                    _vodState.clear()
                    for (x in response.data) {
                        if (x.active) {
                            _vodState.add(mutableStateOf(x))
                            // The item fetches run concurrently and may finish in any order.
                            // Inactive inserts get neither a holder nor a fetch.
                            getVodItemById(x)
                        }
                    }
                }
                else -> {}
            }
            _isRefreshing.emit(false)
        }
    }

    /**
     * Setting Empty first defeats the Success guard, so getVodLanding fetches again.
     */
    fun refresh() {
        _dataState.value = DataState.Empty
        getVodLanding()
    }

    private fun getVodItemById(vodInsert: VodInsert) {
        viewModelScope.launch {
            val items = withContext(Dispatchers.IO) {
                // When the use case yields null, the later safe cast finds no list, so the insert
                // receives an empty item list.
                vodUseCase.getVodItemById(vodInsert.id)?.items
            }

            // Match the insert's type by name, ignoring case
            val type = vodInsert.type?.let { type ->
                VodType.values().firstOrNull { vodType ->
                    vodType.name.equals(
                        other = type.name,
                        ignoreCase = true
                    )
                } ?: VodType.unknown
            }

            // An insert with no type gives a null type, and unmatched names give unknown; both
            // reach the else branch and leave the holder untouched. For example, a type named
            // BANNER matches banner.
            when (type) {
                VodType.banner -> {
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                        .create()

                    // Items arrive as generic maps; round-trip them through JSON into typed models
                    val vodBannerList = arrayListOf<VodBanner>().apply {
                        (items as? ArrayList<*>)?.forEach {
                            // Every element is cast to LinkedTreeMap, so the items must be plain
                            // JSON object maps.
                            add(gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), VodBanner::class.java))
                        }
                    }
                    // The items are set on a copy, and the copy is assigned back to the holder, so
                    // the state sees a new value. The holder is looked up by id because the list
                    // may have been rebuilt since the launch.
                    val insert = _vodState.firstOrNull { it.value.id == vodInsert.id }?.value?.copy()
                    insert?.items = vodBannerList
                    _vodState.firstOrNull { it.value.id == vodInsert.id }?.value = insert!!
                }
                // Both video types share the same VodVideo conversion.
                VodType.video,
                VodType.videoThumbnail -> {
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                        .create()

                    // Items arrive as generic maps; round-trip them through JSON into typed models
                    val vodVideoList = arrayListOf<VodVideo>().apply {
                        (items as? ArrayList<*>)?.forEach {
                            add(gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), VodVideo::class.java))
                        }
                    }
                    val insert = _vodState.firstOrNull { it.value.id == vodInsert.id }?.value?.copy()
                    insert?.items = vodVideoList
                    _vodState.firstOrNull { it.value.id == vodInsert.id }?.value = insert!!
                }
                else -> Unit
            }

        }
    }
}
