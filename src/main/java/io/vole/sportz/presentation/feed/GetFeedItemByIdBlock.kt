/*
 * Fills one feed insert with its content and writes the decoded items back into the view model's
 * feed state. The single suspend method picks a branch from the insert's type and fetches raw
 * data, mostly on the IO dispatcher. It turns each untyped map into a domain model by serialising
 * it to JSON and parsing it again with Gson. It then replaces the matching feed-state entry with a
 * copy that carries the new items. Some branches also add per-item state or start follow-up work
 * on the view model's scope, so execute must be called from a coroutine.
 */
package io.vole.sportz.presentation.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.enums.FeedInsertType
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.LiveScoreSummary
import io.vole.sportz.domain.model.News
import io.vole.sportz.domain.model.NextMatch
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.domain.model.TempInsert
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.domain.model.vod.VodVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the insert to fill and the view model whose public and underscore-prefixed state lists
 * execute reads and replaces.
 */
class GetFeedItemByIdBlock(private val insert: FeedInsert, val viewModel: FeedViewModel) {
    /**
     * The type is matched by enum name ignoring case, so a type named "VIDEO" selects video; a
     * null type matches no name and so goes to unknown. Each branch does nothing further when its
     * loader returns null.
     */
    suspend fun execute() {
        // Unmatched type names fall back to FeedInsertType.unknown
        when (insert.feedInsertType.let { feedInsertType ->
            FeedInsertType.values()
                .firstOrNull { it.name.equals(feedInsertType?.name, true) } ?: FeedInsertType.unknown
        }) {
            // A non-null endpoint selects getVodFeedItemsByEndpoint, otherwise getVodFeedItems;
            // both run on Dispatchers.IO and execution resumes in the caller's context for the
            // state writes.
            FeedInsertType.vod_feed -> {
                val feedInserts = if (insert.endpoint != null)
                    withContext(Dispatchers.IO) { getVodFeedItemsByEndpoint(viewModel, insert) }
                else
                    withContext(Dispatchers.IO) { getVodFeedItems(viewModel, insert) }
                if (feedInserts != null) {
                    // A new Gson is built in each branch with EnumTypeAdapterFactory registered,
                    // so enum fields in the decoded models go through that factory.
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()

                    val insertList = feedInserts as ArrayList<*>
                    // Each element is cast to LinkedTreeMap, turned into a JSON tree, then parsed
                    // into VodInsert; an element of any other type makes the cast throw
                    // ClassCastException, which ends execute.
                    val vodInserts = insertList.map { gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), VodInsert::class.java) }

                    // Each VodInsert gets its own state in _vodState before getVodItemById is
                    // called for it, so that state already exists when the item is requested.
                    vodInserts.forEach { vodInsert ->
                        viewModel._vodState.add(mutableStateOf(vodInsert))
                        viewModel.getVodItemById(vodInsert)
                    }
                    // The entry is found by id and copied, the copy's items are set, and the copy
                    // is assigned back to the same holder. If no entry has this id, both lookups
                    // return null, the let block is skipped and the !! is never reached.
                    val feedInsert = viewModel._feedState.find { it.value.id == insert.id }?.value?.copy()
                    feedInsert?.items = vodInserts
                    viewModel._feedState.find { it.value.id == insert.id }?.let {
                        it.value = feedInsert!!
                    }
                }
            }

            // Videos are stored as a plain list of VodVideo, not wrapped in MutableState as the
            // live score, prediction and shorts branches do.
            FeedInsertType.video -> {
                val videos = withContext(Dispatchers.IO) { getVideoItems(viewModel, insert) }
                if (videos != null) {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()

                    val videosList = videos as ArrayList<*>
                    val vodList = videosList.map { gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), VodVideo::class.java) }

                    val feedInsert = viewModel.feedState.find { it.value.id == insert.id }?.value?.copy()
                    feedInsert?.items = vodList
                    viewModel.feedState.find { it.value.id == insert.id }?.let { state ->
                        state.value = feedInsert!!
                    }
                }
            }

            FeedInsertType.videoThumbnail -> {
                // Thumbnail data decodes to the same VodVideo model as the video branch.
                val videoThumbnails = withContext(Dispatchers.IO) { VideoThumbnailItemsLoader(viewModel, insert).load() }
                if (videoThumbnails != null) {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()

                    val videoThumbnailsList = videoThumbnails as ArrayList<*>
                    val vodVideosList = videoThumbnailsList.map { gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), VodVideo::class.java) }

                    val feedInsert = viewModel.feedState.find { it.value.id == insert.id }?.value?.copy()
                    feedInsert?.items = vodVideosList
                    viewModel.feedState.find { it.value.id == insert.id }?.let {
                        it.value = feedInsert!!
                    }
                }
            }

            FeedInsertType.live_score_summary -> {
                val liveScoreSummary = withContext(Dispatchers.IO) { LiveScoreSummaryItemsLoader(viewModel, insert).load() }
                if (liveScoreSummary != null) {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()

                    val liveScoreSummaryList = liveScoreSummary as ArrayList<*>
                    val scoresList = liveScoreSummaryList.map { gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), LiveScoreSummary::class.java) }

                    // Each summary gets its own MutableState, so the insert's items are a list of
                    // state holders rather than bare models.
                    val stateList = mutableListOf<MutableState<LiveScoreSummary>>()
                    scoresList.forEach {
                        stateList.add(mutableStateOf(it))
                    }

                    val feedInsert = viewModel._feedState.find { it.value.id == insert.id }?.value?.copy()
                    feedInsert?.items = stateList
                    viewModel._feedState.find { it.value.id == insert.id }?.let {
                        it.value = feedInsert!!
                    }
                }
            }

            FeedInsertType.prediction -> {
                val prediction = withContext(Dispatchers.IO) { PredictionItemsLoader(viewModel, insert).load() }
                if (prediction != null) {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()

                    // The prediction response is a single map, not a list, so it is parsed once
                    // through a TypeToken and placed alone in a one-element state list.
                    val type = object : TypeToken<Prediction?>() {}.type
                    val predictionResponse = gson.fromJson<Prediction>(gson.toJsonTree(prediction as LinkedTreeMap<*, *>).toString(), type)

                    val stateList = mutableListOf<MutableState<Prediction>>()
                    stateList.add(mutableStateOf(predictionResponse))

                    val feedInsert = viewModel._feedState.find { it.value.id == insert.id }?.value?.copy()
                    feedInsert?.items = stateList
                    viewModel._feedState.find { it.value.id == insert.id }?.let {
                        it.value = feedInsert!!
                    }
                }
            }

            FeedInsertType.news -> {
                val news = withContext(Dispatchers.IO) { NewsItemsLoader(viewModel, insert).load() }
                if (news != null) {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()

                    val newsList = news as ArrayList<*>
                    val newsResponses = newsList.map { gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), News::class.java) }

                    val feedInsert = viewModel.feedState.find { it.value.id == insert.id }?.value?.copy()
                    feedInsert?.items = newsResponses
                    viewModel.feedState.find { it.value.id == insert.id }?.let {
                        it.value = feedInsert!!
                    }
                }
            }

            FeedInsertType.shorts -> {
                val vodMoments = withContext(Dispatchers.IO) { VodMomentItemsLoader(viewModel, insert).load() }

                if (vodMoments != null) {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()

                    val vodMomentList = vodMoments as ArrayList<*>
                    val momentList = vodMomentList.map { gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), VodMoment::class.java) }

                    val stateList = mutableListOf<MutableState<VodMoment>>()
                    // Each state is added before its coroutine is launched, so index points at
                    // that moment's entry; with three moments, the updaters receive indices 0, 1
                    // and 2.
                    momentList.forEachIndexed { index, vodMoment ->
                        stateList.add(mutableStateOf(vodMoment))
                        // These coroutines run on the view model's scope, not in execute's
                        // coroutine, so they can still be running after execute has returned and
                        // the items have been written.
                        viewModel.viewModelScope.launch {
                            FeedItemInfoUpdater(stateList, index, vodMoment, viewModel).update()
                        }
                    }

                    val feedInsert = viewModel.feedState.find { it.value.id == insert.id }?.value?.copy()
                    feedInsert?.items = stateList
                    viewModel.feedState.find { it.value.id == insert.id }?.let {
                        it.value = feedInsert!!
                    }
                }
            }

            FeedInsertType.favorite_teams_next_match -> {
                // This load is not wrapped in withContext(Dispatchers.IO), so it runs in the
                // caller's context unless load switches dispatchers itself.
                val nextMatches = InsertItemsIoLoader(viewModel, insert).load()
                if (nextMatches != null) {
                    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()

                    val nextMatchList = nextMatches as ArrayList<*>
                    val nextMatchObjList = nextMatchList.map { gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), NextMatch::class.java) }

                    val feedInsert = viewModel.feedState.find { it.value.id == insert.id }?.value?.copy()
                    feedInsert?.items = nextMatchObjList
                    viewModel.feedState.find { it.value.id == insert.id }?.let {
                        it.value = feedInsert!!
                    }
                }
            }

            // This type triggers no loading, and its feed-state entry is left unchanged.
            FeedInsertType.favorite_teams -> {
            }

            else -> {
                // Any other type, unknown included, is fetched through getFeedItem on
                // Dispatchers.IO, and this branch writes nothing to feed state.
                val temp: TempInsert? = withContext(Dispatchers.IO) { getFeedItem(viewModel, insert) }
            }
        }
    }
}
