/*
 * Holds the state behind a paged moment feed split into tabs. It keeps a per-tab cache of moments
 * in momentMap and mirrors the selected tab into the Compose-observed momentList. Loading a tab
 * fetches its first page, ads for its placeholders, interaction info for the first items and
 * first-frame images, while the other tab loads in the background; getMomentFeed appends later
 * pages. Ad placeholders are replaced in order by fetched ads and any left over are removed, in
 * both the list and the cache. Likes, bookmarks, shares and comment counts change locally at once
 * and are then sent, and a separate timed flow shows an ad overlay with a countdown.
 */
package io.vole.sportz.presentation.momentfeed

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.adserver.AdSectionIndexed
import io.vole.sportz.domain.model.adserver.Item
import io.vole.sportz.domain.model.vod.MediaType
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.presentation.momentfeed.model.TabAndIndex
import java.io.IOException
import java.net.SocketException
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loading coroutines make their network calls on Dispatchers.IO and switch to a main dispatcher
 * before writing momentList, momentMap or allAdsMap.
 */
@HiltViewModel
class MomentFeedViewModel @Inject constructor(
    internal val vodUseCase: VodUseCase,
    private val adUseCase: AdUseCase,
    private val interactionUseCase: InteractionUseCase
) : ViewModel() {
    /**
     * Number of tries downloadFirstFrame makes per image; every caught exception uses one try and
     * is followed by a RETRY_DELAY_MILLISECONDS wait.
     */
    private val MAX_CONNECTION_ATTEMPTS = 3
    private val RETRY_DELAY_MILLISECONDS = 1000L
    /**
     * Starts as Loading; getAndSetMomentFeedWithSelectedTab sets Loading again, then Empty on a
     * null response or Init once the first page is shown.
     */
    internal val _momentDataState = mutableStateOf<DataState>(DataState.Loading)
    /**
     * Returns the same MutableState object, so callers can write to it as well as read it.
     */
    val momentDataState: MutableState<DataState> get() = _momentDataState
    /**
     * Per-tab lists without nulls; switching tabs copies the cached list into momentList, and
     * several methods copy momentList back here after editing it.
     */
    internal val momentMap = hashMapOf<MomentFeedTabType, ArrayList<VodMoment>>()

    /**
     * Elements are nullable, but the loaders only add non-null moments.
     */
    val momentList = mutableStateListOf<VodMoment?>()

    /**
     * Holds the selected tab and the page index within it, starting at the first MomentFeedTabType
     * value and index 0.
     */
    val selectedTab: MutableState<TabAndIndex> by derivedStateOf {
        mutableStateOf(TabAndIndex(MomentFeedTabType.values().first(), 0))
    }

    // State, so a page drawn before its frame is downloaded is drawn again with it.
    private val firstFrameMap = mutableStateMapOf<String, Drawable?>()
    /**
     * Keys are item positions written as strings ("0", "1", ...) by
     * getAndSetMomentFeedWithSelectedTab; returns null until that frame's download has stored it.
     */
    fun getFirstFrameDrawable(index: String): Drawable? {
        return try {
            firstFrameMap[index]
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Page index saved per tab by saveTabIndex; setAndChangeSelectedTab restores it, and
     * setSelectedTabForFirstInitialize clears all of them.
     */
    private var tabIndexes = hashMapOf<MomentFeedTabType, Int>()

    /**
     * Set from responses for the selected tab, not from the background load of the other tab;
     * getMomentFeed sends it to fetch the next page.
     */
    var nextPageRef: String? = null
    /**
     * Lets one getIInfo request run at a time; a call made while one is in flight is dropped, not
     * queued.
     */
    var isLoadingIInfo = false

    /**
     * Ad moments per tab written by getVideoAds; both placeholder fills read from it.
     */
    private val allAdsMap = hashMapOf<MomentFeedTabType, ArrayList<VodMoment>>()
    private val allSectionAdsMap = hashMapOf<MomentFeedTabType, ArrayList<AdSectionIndexed>>()

    /**
     * Set by getSectionAd only when an ad comes back, so a null reply keeps the previous one;
     * clearAdFlow resets it to null.
     */
    val adSection = mutableStateOf<Item?>(null)
    /**
     * Milliseconds the last getSectionAd request took; starts at 2000 and sets the wait before
     * startAdFlow shows the ad.
     */
    val adResponseTime = mutableLongStateOf(2000)

    private val _adVisibility = MutableStateFlow(false)
    val adVisibility: StateFlow<Boolean> = _adVisibility

    private val _infoVisibility = MutableStateFlow(true)
    val infoVisibility: StateFlow<Boolean> = _infoVisibility

    /**
     * Starts at 8, startAdFlow sets it to the video duration, and clearAdFlow puts it back to 8.
     */
    private val _countdownTime = MutableStateFlow(8) // Countdown timer
    val countdownTime: StateFlow<Int> = _countdownTime

    /**
     * Both startAdFlow and clearAdFlow cancel this job, so at most one countdown is running.
     */
    private var adJob: Job? = null

    /**
     * Appends the next page to the selected tab: new items follow the tab's cached list, and the
     * combined list replaces both the cache and momentList before placeholders are filled. A null
     * response ends the call with nothing changed.
     */
    fun getMomentFeed() {
        viewModelScope.launch(Dispatchers.IO) {

            // A null page reference is sent as an empty string.
            val momentFeed = vodUseCase.getMomentFeed(nextPageRef ?: "") ?: return@launch

            val items = momentFeed.items
            nextPageRef = momentFeed.nextPageRef

            val selectTypeVideoList =
                momentMap[selectedTab.value.tab] ?: arrayListOf()

            // A new list is built on the IO thread and stored only on the main thread; e.g. 10
            // cached moments plus 10 new ones give 20, in that order.
            val tempList = arrayListOf<VodMoment>()
            tempList.addAll(selectTypeVideoList)
            tempList.addAll(items)

            withContext(Dispatchers.Main) {
                momentMap[selectedTab.value.tab] = tempList
                momentList.clear()
                momentList.addAll(tempList)
                // Uses the tab's ads from allAdsMap, taking them again from the start of that
                // list, so this page's placeholders get the same first ads.
                setAdIntoCurrentMomentListPlaceholder()
            }
        }
    }

    /**
     * Loads a tab's first page from scratch, starting at id when given, and shows it, fetching its
     * ads, interaction info and first frames on the way.
     */
    fun getAndSetMomentFeedWithSelectedTab(
        selectedTab: MomentFeedTabType, id: String?
    ) {
        momentDataState.value = DataState.Loading
        viewModelScope.launch {
            // This launches its own coroutine and returns at once, so the other tab loads
            // alongside the request below, starting at its own first page.
            getMomentFeedWithSelectedTab(type = getOtherTab(selectedTab))
            val momentFeed = withContext(Dispatchers.IO) {
                // An empty page reference requests the first page, starting at the given id.
                vodUseCase.getMomentFeedWithSelectedTab(nextPageRef = "",
                    selectedTab = selectedTab,
                    id = id)
            }

            // A null response clears the visible list but leaves the tab's cached list as it was.
            if (momentFeed == null) {
                withContext(Dispatchers.Main) {
                    momentList.clear()
                    momentDataState.value = DataState.Empty
                }
                return@launch
            }

            nextPageRef = momentFeed.nextPageRef

            // Missing items count as an empty page.
            val items = ArrayList(momentFeed.items ?: listOf())

            withContext(Dispatchers.Main) {
                momentList.clear()
                momentList.addAll(items)
                // A separate list, so later structural edits to momentList reach the cache only
                // when copied back.
                momentMap[selectedTab] = ArrayList(items)
                // The page's ads are loaded before its placeholders are filled.
                withContext(Dispatchers.IO) { getVideoAds(momentFeed.metadata?.adPlacementCount ?: 0, selectedTab) }
                setAdIntoCurrentMomentListPlaceholder()

                // getIInfo starts its own coroutine and returns at once, writing the first item's
                // info to both the cache and momentList later.
                momentList.getOrNull(0)?.iKey?.let { getIInfo(it, 0, selectedTab) }

                // These two suspend in turn, so Init waits for both replies; each sets iInfo on
                // the cached moment with that key, and momentList itself is never written.
                getIInfoForFirstItem(items.getOrNull(1)?.iKey, selectedTab)
                getIInfoForFirstItem(items.getOrNull(2)?.iKey, selectedTab)
                // Frames from an earlier load are dropped before new downloads start; the keys
                // count positions in items, which still include the placeholders.
                firstFrameMap.clear()
                items.forEachIndexed { index, vodMoment ->
                    downloadFirstFrame(vodMoment.firstFrame, index.toString())
                }
                // Frame downloads may still be running when Init is set.
                momentDataState.value = DataState.Init
            }
        }
    }

    /**
     * Loads the first page of a tab that is not shown into momentMap only: its ads are requested
     * alongside storing the list, and once both finish the placeholders are filled or removed. A
     * null response leaves the cache untouched.
     */
    private fun getMomentFeedWithSelectedTab(type: MomentFeedTabType) {
        viewModelScope.launch(Dispatchers.IO) {
            val momentFeed = vodUseCase.getMomentFeedWithSelectedTab(
                nextPageRef = "",
                selectedTab = type,
                id = null
            )
            if (momentFeed != null) {
                // load one ad per placeholder while the list is stored
                val videoAdsJob = async {
                    getVideoAds(
                        (momentFeed.items ?: emptyList()).count { it.mediaType == MediaType.adPlaceholder },
                        type
                    )
                }

                val items = momentFeed.items
                    ?: emptyList()

                withContext(Dispatchers.Main.immediate) { momentMap[type] = ArrayList(items) }

                // Waits so allAdsMap has this tab's ads before the fill reads them.
                videoAdsJob.await()

                setAdIntoMomentMapPlaceholder(type)
            }
        }
    }

    /**
     * Fetches interaction info for one moment and sets it on the item at index in the tab's cache
     * and in momentList; items are found by position, not by key. A null key does nothing.
     */
    fun getIInfo(iKey: String?, index: Int, selectedTab: MomentFeedTabType) {
        if (iKey == null) return

        viewModelScope.launch(Dispatchers.IO) {
            // The flag is checked on the IO thread; a call that finds it set returns without
            // fetching.
            if (isLoadingIInfo) return@launch
            isLoadingIInfo = true

            val iInfo = interactionUseCase.getIInfo(iKey)
            withContext(Dispatchers.Main) {
                // iInfo is set in place on the moment objects, which both lists may share.
                momentMap[selectedTab]?.getOrNull(index)?.iInfo = iInfo
                momentList.getOrNull(index)?.iInfo = iInfo
            }
            isLoadingIInfo = false
        }
    }

    /**
     * Suspends until the info for iKey arrives, then sets it on the first cached moment of the tab
     * with that key; a null key or a tab without a cache changes nothing.
     */
    private suspend fun getIInfoForFirstItem(iKey: String?, type: MomentFeedTabType) {
        if (iKey == null) return

        val iInfo = withContext(Dispatchers.IO) {
            return@withContext interactionUseCase.getIInfo(iKey)
        }

        val selectTypeVideoList =
            momentMap[type] ?: return

        selectTypeVideoList.let {
            withContext(Dispatchers.Default) {
                it.firstOrNull { moment -> moment.iKey == iKey }?.iInfo = iInfo
            }
        }
    }

    /**
     * Downloads and decodes an image in the background and stores it in firstFrameMap under index.
     * A null or empty URL is skipped.
     */
    private fun downloadFirstFrame(firstFrameUrl: String?, index: String) {
        if (firstFrameUrl == null || firstFrameUrl.isEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            var connectionSuccess = false
            var self = 0
            // Ends once a frame is stored, once a frame is already present under the key, or after
            // three failed tries; e.g. two failures then a success take three tries with about two
            // seconds of waiting.
            while (!connectionSuccess && self < MAX_CONNECTION_ATTEMPTS) {
                try {
                    val urlConnection = URL(firstFrameUrl).openConnection()
                    urlConnection.setRequestProperty(
                        "User-agent", "User-Agent"
                    )
                    urlConnection.connect()
                    // use closes the stream after decoding; a stream BitmapFactory cannot decode
                    // yields a null bitmap, and the drawable is created without one.
                    val drawable = urlConnection.getInputStream().use { image ->
                        BitmapDrawable(
                            Resources.getSystem(),
                            BitmapFactory.decodeStream(image)
                        )
                    }
                    // keep a frame that is already stored
                    if (firstFrameMap.containsKey(index) && firstFrameMap[index] != null) {
                        break
                    }
                    firstFrameMap[index] = drawable
                    connectionSuccess = true
                } catch (e: SocketException) {
                    // Any caught failure uses one try; after the third the loop ends and nothing
                    // is stored.
                    self++
                    delay(RETRY_DELAY_MILLISECONDS)
                    continue
                } catch (e: IOException) {
                    self++
                    delay(RETRY_DELAY_MILLISECONDS)
                    continue
                } catch (e: Exception) {
                    self++
                    delay(RETRY_DELAY_MILLISECONDS)
                    continue
                }
            }
        }
    }

    /**
     * momentList changes at once and the like is sent in the background; unlike sendShare, the
     * list is not copied back into momentMap.
     */
    fun likeMoment(iKey: String) {
        updateLocalState(InteractionType.LIKE, iKey)
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendILike(iKey)
        }
    }

    fun unLikeMoment(iKey: String) {
        updateLocalState(InteractionType.UNLIKE, iKey)
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendIUnLike(iKey)
        }
    }

    fun bookmarkMoment(iKey: String) {
        updateLocalState(InteractionType.ADD_BOOKMARK, iKey)
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendBookmark(iKey)
        }
    }

    fun removeBookmarkMoment(iKey: String) {
        updateLocalState(InteractionType.REMOVE_BOOKMARK, iKey)
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.removeBookmark(iKey)
        }
    }

    /**
     * Changes the visible item's comment count and copies momentList, without nulls, into the
     * current tab's cache; no request is sent from here.
     */
    fun updateMomentListCommentCount(iKey: String, isAdded: Boolean) {
        val type = if (isAdded) {
            InteractionType.ADD_COMMENT
        } else {
            InteractionType.DELETE_COMMENT
        }

        updateLocalState(type, iKey)
        momentMap[selectedTab.value.tab] = momentList.toArrayListFilterNotNull()
    }

    /**
     * Counts the share locally and saves the list into the tab's cache before the request is sent.
     */
    fun sendShare(iKey: String) {
        updateLocalState(InteractionType.SHARE, iKey)
        momentMap[selectedTab.value.tab] = momentList.toArrayListFilterNotNull()
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendShare(iKey)
        }
    }

    /**
     * Reports a view; no local state changes.
     */
    fun sendShortsView(iKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendView(iKey)
        }
    }

    /**
     * Replaces the first item in momentList with that iKey by a copy carrying new iInfo; replacing
     * the element is what the observing UI sees. No matching item means no change, and an item
     * without iInfo is copied with iInfo still null.
     */
    private fun updateLocalState(type: InteractionType, iKey: String) {
        val updateIndex = momentList.indexOfFirst { it?.iKey == iKey }
        if (updateIndex != -1) {

            // quick interaction changes
            val target = momentList[updateIndex]
            val now = target?.iInfo?.let { iInfo ->
                when (type) {

                    // Example: a like count of 4 becomes 5; a null count is read as 0 and gives 1.
                    // A null stats object stays null.
                    InteractionType.LIKE -> {
                        return@let iInfo.copy(
                            isLiked = true,
                            stats = iInfo.stats?.copy(like = (iInfo.stats.like ?: 0) + 1)
                        )
                    }

                    // Example: 5 becomes 4, and a null count gives 0.
                    InteractionType.UNLIKE -> {
                        return@let iInfo.copy(isLiked = false,
                            stats = iInfo.stats?.copy(like = iInfo.stats.like?.minus(1) ?: 0))
                    }

                    InteractionType.SHARE -> {
                        return@let iInfo.copy(
                            stats = iInfo.stats?.copy(forward = (iInfo.stats.forward ?: 0) + 1)
                        )
                    }

                    // The comment and bookmark counts are used directly, with no null default as
                    // with like and forward.
                    InteractionType.ADD_COMMENT -> {
                        return@let iInfo.copy(
                            stats = iInfo.stats?.copy(comment = iInfo.stats.comment.plus(1))
                        )
                    }

                    InteractionType.DELETE_COMMENT -> {
                        return@let iInfo.copy(
                            stats = iInfo.stats?.copy(comment = iInfo.stats.comment.minus(1))
                        )
                    }

                    InteractionType.ADD_BOOKMARK -> {
                        return@let iInfo.copy(
                            isBookmarked = true,
                            stats = iInfo.stats?.copy(bookmark = iInfo.stats.bookmark.plus(1))
                        )
                    }

                    InteractionType.REMOVE_BOOKMARK -> {
                        return@let iInfo.copy(
                            isBookmarked = false,
                            stats = iInfo.stats?.copy(bookmark = iInfo.stats.bookmark.minus(1))
                        )
                    }
                }
            }
            if (target != null) {
                momentList[updateIndex] = target.copy(iInfo = now)
            }
        }
    }

    /**
     * Requests adAmount ads and stores them for the tab, replacing any earlier list; a null reply
     * stores an empty list, so later fills remove every placeholder.
     */
    suspend fun getVideoAds(adAmount: Int, type: MomentFeedTabType) {
        val offers = adUseCase.getVideoAds(adAmount)
        val ads = offers?.toCollection(ArrayList()) ?: ArrayList()
        withContext(Dispatchers.Main.immediate) { allAdsMap[type] = ads }
    }

    /**
     * Measures the request in milliseconds, e.g. 1,500,000,000 ns gives 1500; the time is stored
     * even when no ad comes back.
     */
    suspend fun getSectionAd(index: String) {
        val start = System.nanoTime()
        val sectionAd = adUseCase.getSectionAdIndexed(adIndex = index)
        val end = System.nanoTime()
        if (sectionAd != null) {
            adSection.value = sectionAd
        }
        adResponseTime.longValue = ((end - start) / 1000000)
    }

    // impression & click ad
    fun sendImpressionOrClick(urls: List<String>?) {
        viewModelScope.launch(Dispatchers.IO) {
            adUseCase.sendImpressionOrClick(urls)
        }
    }

    /**
     * Fills a cached tab's placeholders in order with that tab's ads on the main thread, then
     * removes unfilled ones. Example: placeholders at 3 and 8 with one ad put it at 3 and drop the
     * item at 8; with three ads the third goes unused.
     */
    private fun setAdIntoMomentMapPlaceholder(type: MomentFeedTabType) {
        viewModelScope.launch(Dispatchers.Main) {
            val selectTypeVideoList =
                momentMap[type] ?: return@launch

            var counterPlacehold = -1
            var counterAd = 0
            var placeholderIndexList = arrayListOf<Int>()

            val ads = allAdsMap[type] ?: emptyList()

            if (selectTypeVideoList.isNotEmpty()) {
                selectTypeVideoList.forEachIndexed { index, vodMoment ->
                    if (vodMoment.mediaType == MediaType.adPlaceholder) {
                        placeholderIndexList.add(index)
                    }
                }

                for (ad in ads) {
                    if (counterPlacehold + 1 < placeholderIndexList.size) {
                        selectTypeVideoList.set(
                            placeholderIndexList.get(
                                ++counterPlacehold
                            ), ads.get(
                                counterAd++
                            )
                        )
                    }
                }
                // drop placeholders left without an ad
                selectTypeVideoList.removeAll { it.mediaType == MediaType.adPlaceholder }
                // A fresh copy of the edited list replaces the cached one.
                momentMap[type] = selectTypeVideoList.toCollection(ArrayList())
            }

        }
    }

    /**
     * Gives the first n ads of the selected tab to its n placeholders in momentList, removes the
     * rest, then copies the list into the cache. If the tab has no ad entry at all, it returns
     * early and the placeholders stay.
     */
    internal fun setAdIntoCurrentMomentListPlaceholder() {
        val ads = allAdsMap[selectedTab.value.tab] ?: return

        var placeholderIndexList = arrayListOf<Int>()

        // get placeholders indexes
        momentList.forEachIndexed { index, vodMoment ->
            if (vodMoment?.mediaType == MediaType.adPlaceholder) {
                placeholderIndexList.add(index)
            }
        }

        // Example: three placeholders and one ad: the ad replaces the first and the other two are
        // removed.
        val adList = ads.take(placeholderIndexList.size)
        placeholderIndexList.forEachIndexed { i, placeHolder ->
            adList.getOrNull(i)?.let {
                momentList[placeHolder] = it
            }
        }

        // filter placeholders
        momentList.removeAll { it?.mediaType == MediaType.adPlaceholder }

        momentMap[selectedTab.value.tab] = ArrayList(momentList.filterNotNull())
    }

    /**
     * Restores the tab's saved page index (0 if none) and shows its cached list, which is empty if
     * the tab has not loaded.
     */
    fun setAndChangeSelectedTab(tab: MomentFeedTabType) {
        selectedTab.value = TabAndIndex(tab, getSelectedTabCurrentIndex(tab))
        momentList.clear()
        momentList.addAll(momentMap[selectedTab.value.tab] ?: listOf())
    }

    /**
     * Clears all saved indexes without touching the list.
     */
    fun setSelectedTabForFirstInitialize(tab: MomentFeedTabType) {
        tabIndexes.clear()
        selectedTab.value = TabAndIndex(tab, 0)
    }

    /**
     * Saving an index also selects that tab.
     */
    fun saveTabIndex(tab: MomentFeedTabType, index: Int) {
        tabIndexes[tab] = index
        selectedTab.value = TabAndIndex(tab, index)
    }

    private fun getSelectedTabCurrentIndex(tab: MomentFeedTabType): Int {
        return tabIndexes[tab] ?: 0
    }

    /**
     * Any tab other than Generic maps to Generic.
     */
    private fun getOtherTab(tab: MomentFeedTabType): MomentFeedTabType =
        if (tab == MomentFeedTabType.Generic) MomentFeedTabType.Match else MomentFeedTabType.Generic

    private fun List<VodMoment?>.toArrayListFilterNotNull(): ArrayList<VodMoment> = ArrayList(filterNotNull())

    /**
     * Runs one ad overlay cycle after cancelling any running one: hide, wait, show and send
     * impressions, count down, hide. The wait is the last response time when above 2000 ms, else
     * 2000 minus it: 500 ms gives 1500, 3000 ms gives 3000.
     */
    fun startAdFlow(videoDurationInSeconds: Int, impressionUrl: List<String>?) {
        adJob?.cancel()
        adJob = viewModelScope.launch {
            // refresh state
            _adVisibility.value = false
            _infoVisibility.value = true
            _countdownTime.value = videoDurationInSeconds

            if (adResponseTime.longValue > 2000) {
                delay(adResponseTime.longValue)
            } else {
                delay(2000 - adResponseTime.longValue)
            }

            // show ads
            _adVisibility.value = true
            _infoVisibility.value = false

            // ad impressions
            sendImpressionOrClick(impressionUrl)

            // Countdown to 0
            for (i in videoDurationInSeconds downTo 0) {
                _countdownTime.value = i
                delay(1000) // 1 second delay
            }

            // clear ads
            _adVisibility.value = false
            _infoVisibility.value = true
        }
    }

    /**
     * Resets visibility, countdown and the section ad to their starting values and stops any
     * running flow.
     */
    fun clearAdFlow() {
        _adVisibility.value = false
        _infoVisibility.value = true
        _countdownTime.value = 8
        adSection.value = null
        adJob?.cancel()
    }

}
