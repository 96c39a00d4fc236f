/*
 * Fetches the items of one VOD insert off the main thread and stores them, as typed models, in the
 * matching entry of the view model's _vodState. The insert's type picks the model class: video
 * kinds become VodVideo, banners VodBanner and moment thumbnails VodMoment. Each raw map in the
 * response is turned back into JSON and parsed again with a Gson that has EnumTypeAdapterFactory
 * registered.
 */
package io.vole.sportz.presentation.feed

import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap

import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.domain.model.vod.VodBanner
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.domain.model.vod.VodVideo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedViewModel.loadVodItems(insert: VodInsert) {
    // The fetch runs on Dispatchers.IO and returns an untyped result, which the branches below
    // cast.
    val response = withContext(Dispatchers.IO) { getVodInsertItems(this@loadVodItems, insert) }
    // Names are compared ignoring case, so a type named "BANNER" matches VodType.banner; a name
    // with no match becomes unknown, and a null type stays null, so both fall to the empty else
    // branch.
    val type = insert.type?.let { t -> VodType.values().firstOrNull { it.name.equals(t.name, true) } ?: VodType.unknown }
    when (type) {
        VodType.video, VodType.videoThumbnail -> {
            // The map is written back to a JSON tree and parsed again so that the registered enum
            // adapter factory is used when VodVideo's fields are filled.
            val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
            // A failed fetch (null) gives no items; otherwise the response must be a list of maps,
            // or the casts throw.
            val items = ArrayList<VodVideo>().also { list ->
                (response as? ArrayList<*>)?.forEach { v ->
                    list.add(gson.fromJson(gson.toJsonTree(v as LinkedTreeMap<*, *>).toString(), VodVideo::class.java))
                }
            }
            // Replace the matching insert's state with a copy holding the parsed items
            val item = this._vodState.firstOrNull { i -> i.value.id == insert.id }?.value?.copy()
            item?.items = items
            // If no state entry has insert.id, item is null and the !! throws a
            // NullPointerException.
            this._vodState.firstOrNull { i -> i.value.id == insert.id }?.value = item!!
        }

        // Same conversion and state update as the video branch, with VodBanner as the target
        // class.
        VodType.banner -> {
            val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
            val items = ArrayList<VodBanner>().also { list ->
                (response as? ArrayList<*>)?.forEach { v ->
                    list.add(gson.fromJson(gson.toJsonTree(v as LinkedTreeMap<*, *>).toString(), VodBanner::class.java))
                }
            }
            val item = this._vodState.firstOrNull { i -> i.value.id == insert.id }?.value?.copy()
            item?.items = items
            this._vodState.firstOrNull { i -> i.value.id == insert.id }?.value = item!!
        }

        // Moment thumbnails parse into VodMoment; any other type, unknown included, leaves the
        // state untouched.
        VodType.momentThumbnail -> {
            val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
            val items = ArrayList<VodMoment>().also { list ->
                (response as? ArrayList<*>)?.forEach { v ->
                    list.add(gson.fromJson(gson.toJsonTree(v as LinkedTreeMap<*, *>).toString(), VodMoment::class.java))
                }
            }
            val item = this._vodState.firstOrNull { i -> i.value.id == insert.id }?.value?.copy()
            item?.items = items
            this._vodState.firstOrNull { i -> i.value.id == insert.id }?.value = item!!
        }

        else -> {}
    }
}
