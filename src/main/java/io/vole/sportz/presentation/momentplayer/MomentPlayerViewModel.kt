/*
 * Holds the moment list that the player pager shows, as Compose snapshot state, and keeps it in
 * step with user actions and the server. setMomentList seeds the list with one trailing
 * placeholder and starts an ad fetch. getBookmarkedShorts then pages in more moments through
 * nextPageRef. Like, bookmark, comment and share first swap the matching item for an updated copy,
 * then send the request in the background. Fetched ads replace items in order by way of
 * lastUsedAdIndex, and section ads attach clickable ad info at given positions.
 */
package io.vole.sportz.presentation.momentplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.model.AdInfo
import io.vole.sportz.domain.model.adserver.AdSectionIndexed
import io.vole.sportz.domain.model.adserver.Item
import io.vole.sportz.domain.model.vod.VodMoment

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MomentPlayerViewModel @Inject constructor(
    private val interactionUseCase: InteractionUseCase,
    internal val adUseCase: AdUseCase,
    private val vodUseCase: VodUseCase
) : ViewModel() {

    /**
     * A null value means no further page exists. It is set by setMomentList, nulled by
     * clearMomentList and overwritten by each bookmarks response.
     */
    var nextPageRef: String? = null
    /**
     * checkHasBookmarkedShorts reads this so that a second page load is not started while one is
     * active.
     */
    private var bookmarksJob: Job? = null
    var momentList: SnapshotStateList<VodMoment> = mutableStateListOf<VodMoment>()
    /**
     * Replaced as a whole whenever getVideoAds gets a response; setAdIntoPlaceholder reads it.
     */
    private var allAds: ArrayList<VodMoment> = arrayListOf()
    private var allSectionAds: ArrayList<AdSectionIndexed> = arrayListOf()
    /**
     * Position in allAds of the last ad placed; -1 means none has been placed yet.
     */
    private var lastUsedAdIndex: Int = -1
    val adSection: MutableState<Item?> = mutableStateOf<Item?>(null)
    val adResponseTime: MutableLongState = mutableLongStateOf(2000)


    /**
     * For example, 5 moments give a momentList of 6 items, the last being the empty placeholder.
     * The ad fetch runs in the background, so allAds may not be ready when the list appears.
     */
    fun setMomentList(list: List<VodMoment>, adPlacementCount: Int, nextPageRef: String?){
        this.nextPageRef = nextPageRef
        // Resetting this makes a new list start again from the first fetched ad.
        lastUsedAdIndex = -1
        getVideoAds(adPlacementCount)
        val newList = arrayListOf<VodMoment>().apply {
            addAll(list)
            add(createEmptyVodMoment())  // trailing placeholder item
        }

        // Update the state list on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            momentList.clear()
            momentList.addAll(newList)
        }

    }

    fun checkHasBookmarkedShorts() {
        // A null page reference means there is no further page, so no request is made; nor is one
        // while a page is still loading.
        if (nextPageRef != null && bookmarksJob?.isActive != true) {
            getBookmarkedShorts()
        }

    }

    /**
     * Fetches one page of bookmark references, turns their interactable ids into moments, and
     * appends those moments to the list. A null nextPageRef is sent as an empty string.
     */
    fun getBookmarkedShorts() {
        bookmarksJob = viewModelScope.launch(Dispatchers.IO) {
            val bookmarkedMomentResponse = interactionUseCase.getBookmarkedShorts(nextPageRef ?: "")
            // The page reference is updated before the empty check. A response with no items
            // therefore still advances paging, and a null response ends it.
            nextPageRef = bookmarkedMomentResponse?.nextPageRef
            val ids = bookmarkedMomentResponse?.items?.map { item -> item.interactableId }
            if (ids.isNullOrEmpty()) return@launch

            val params = hashMapOf<String, List<String>>().apply {
                put("ids", ids)
            }

            val response = vodUseCase.getMomentsList(body = params)
            val bookmarkedMomentList = response?.items

            // replace the trailing item with the fetched moments
            if (!bookmarkedMomentList.isNullOrEmpty()) {
                // momentList is changed on the main thread because Compose reads it. The last item
                // is dropped whatever it is, then the fetched moments are added: [a, b,
                // placeholder] plus [c, d] gives [a, b, c, d].
                withContext(Dispatchers.Main) {
                    if (momentList.size > 0) {
                        momentList.removeAt(momentList.size - 1)
                    }
                    momentList.addAll(bookmarkedMomentList)
                }
            }
        }
    }

    /**
     * Toggles the like count locally. If the moment is liked, the count goes down by one; if not,
     * it goes up by one. For example, like 10 with isLiked true gives 9 and isLiked false. Callers
     * must pass a key whose moment has a non-null iInfo. If stats is null, the count is computed
     * but stats stays null.
     */
    fun updateLikeAndUnLikeCount(iKey: String) {
        val index = momentList.indexOfFirst { it.iKey == iKey }

        if (index != -1) {
            val moment = momentList[index]
            val isLiked = moment.iInfo?.isLiked == true
            val newLikeCount = if (isLiked) {
                moment.iInfo!!.stats?.like?.minus(1) ?: 0
            } else {
                moment.iInfo!!.stats?.like?.plus(1) ?: 1
            }

            moment.iInfo?.let {
                val updatedMoment = moment.copy(
                    iInfo = it.copy(
                        stats = it.stats?.copy(like = newLikeCount),
                        isLiked = it.isLiked?.not()
                    )
                )
                // Replacing the item with a copy, rather than changing it in place, is what makes
                // the snapshot list report the change.
                momentList[index] = updatedMoment
            }
        }
    }

    /**
     * Same toggle as for likes, applied to the bookmark count. For example, bookmark 0 with
     * isBookmarked false gives 1 and true. A null isBookmarked stays null after the toggle.
     */
    fun updateBookmarkCounts(iKey: String) {
        val index = momentList.indexOfFirst { it.iKey == iKey }

        if (index != -1) {
            val moment = momentList[index]
            val isBookmarked = moment.iInfo?.isBookmarked == true
            val newBookmarkCount = if (isBookmarked) {
                moment.iInfo!!.stats?.bookmark?.minus(1) ?: 0
            } else {
                moment.iInfo!!.stats?.bookmark?.plus(1) ?: 1
            }
            val updatedMoment = moment.copy(
                iInfo = moment.iInfo?.copy(
                    stats = moment.iInfo?.stats?.copy(bookmark = newBookmarkCount),
                    isBookmarked = moment.iInfo?.isBookmarked?.not()
                )
            )
            momentList[index] = updatedMoment
        }
    }

    /** One comment more or less on the moment, as sent or deleted on the comment sheet. */
    fun updateCommentCount(iKey: String, isAdded: Boolean) {
        val index = momentList.indexOfFirst { it.iKey == iKey }
        // Does nothing when the key is not found (getOrNull(-1) gives null) or when iInfo or stats
        // is null. For example, comment 3 with isAdded false gives 2.
        val iInfo = momentList.getOrNull(index)?.iInfo ?: return
        val stats = iInfo.stats ?: return
        momentList[index] = momentList[index].copy(
            iInfo = iInfo.copy(stats = stats.copy(comment = if (isAdded) stats.comment + 1 else stats.comment - 1))
        )
    }

    /**
     * A forward count that is null or 0 becomes 1; otherwise it goes up by one, so 4 becomes 5. If
     * stats is null, it stays null.
     */
    fun sendShare(iKey: String) {
        val index = momentList.indexOfFirst { it.iKey == iKey }

        if (index != -1) {
            val moment = momentList[index]
            if (moment.iInfo != null) {
                val stats = if (moment.iInfo?.stats?.forward != 0 && moment.iInfo?.stats?.forward != null) {
                    moment.iInfo?.stats?.forward?.let { forward ->
                        moment.iInfo?.stats?.copy(forward = forward + 1)
                    }
                } else {
                    moment.iInfo?.stats?.copy(forward = 1)
                }
                val updatedMoment =
                    moment.copy(iInfo = moment.iInfo!!.copy(stats = stats))
                momentList[index] = updatedMoment
            }
        }


        // Sent outside the list check, so the share is reported even when no moment has this key.
        // The scope is not tied to the view model and is not cancelled when it is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            interactionUseCase.sendShare(iKey = iKey)
        }
    }

    /**
     * The local count changes first. The request then runs in a separate scope that outlives the
     * view model.
     */
    fun likeMoment(iKey: String) {
        updateLikeAndUnLikeCount(iKey)
        CoroutineScope(Dispatchers.IO).launch {
            interactionUseCase.sendILike(iKey)
        }
    }

    fun unLikeMoment(iKey: String) {
        updateLikeAndUnLikeCount(iKey)
        CoroutineScope(Dispatchers.IO).launch {
            interactionUseCase.sendIUnLike(iKey)
        }
    }



    /**
     * Does nothing when iInfo or isLiked is null. Otherwise it unlikes a liked moment and likes
     * any other. The moment must have an iKey.
     */
    fun onClickLike(moment: VodMoment) {
        moment.iInfo?.let { iInfo ->
            if (iInfo.isLiked != null) {
                if (moment.iInfo?.isLiked == true) {
                    unLikeMoment(moment.iKey!!)
                } else {
                    likeMoment(moment.iKey!!)
                }
            }
        }
    }

    /**
     * Same choice as onClickLike, made on isBookmarked.
     */
    fun onClickBookmark(moment: VodMoment) {
        moment.iInfo?.let { iInfo ->
            if (iInfo.isBookmarked != null) {
                if (moment.iInfo?.isBookmarked == true) {
                    removeBookmarkMoment(moment.iKey!!)
                } else {
                    bookmarkMoment(moment.iKey!!)
                }
            }
        }
    }

    fun bookmarkMoment(iKey: String) {
        updateBookmarkCounts(iKey)
        // Unlike the like and share requests, this one runs in viewModelScope and is cancelled
        // when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendBookmark(iKey)
        }
    }

    fun removeBookmarkMoment(iKey: String) {
        updateBookmarkCounts(iKey)
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.removeBookmark(iKey)
        }
    }

    fun sendShortsView(iKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            interactionUseCase.sendView(iKey)
        }
    }


    /**
     * A null response leaves allAds empty, so every later setAdIntoPlaceholder call removes its
     * item until new ads arrive.
     */
    fun getVideoAds(adAmount: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = adUseCase.getVideoAds(adAmount)
            allAds = response?.toCollection(ArrayList()) ?: ArrayList()
        }
    }

    /**
     * URLs that are null or empty are skipped. The rest are posted one after another in a single
     * coroutine.
     */
    fun sendImpressionOrClick(urls: List<String>?) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!urls.isNullOrEmpty()) {
                urls.forEach { it ->
                    if (it.isNotEmpty()) {
                        adUseCase.postAdImpressionAndClick(it)
                    }
                }
            }
        }
    }

    /**
     * The target URL opens only when both it and a non-empty tracking list are present. The
     * tracking URLs are sent before the activity starts.
     */
    fun onClickAd(context: Context, url: String?, impressionUrl: List<String>?) {
        url?.let {
            impressionUrl?.let {
                if (it.isNotEmpty()) {
                    sendImpressionOrClick(it)
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }

    /**
     * The index is looked up again after the request, because the list may have been appended to
     * or cleared while the request ran. The result is then written at the item's current position.
     */
    suspend fun getIInfo(iKey: String?) {
        val index = momentList.indexOfFirst { it.iKey == iKey }
        if (index == -1 || momentList.isEmpty() || momentList.size <= index) {
            return
        }
        val response = withContext(Dispatchers.IO) {
            interactionUseCase.getIInfo(iKey ?: "")
        }
        val current = momentList.indexOfFirst { it.iKey == iKey }
        if (current == -1) return
        val updatedMoment = momentList[current].copy(iInfo = response )
        momentList[current] = updatedMoment
    }


    /**
     * With two ads and lastUsedAdIndex -1, the first call puts allAds[0] at index and the second
     * puts allAds[1]. A third call finds 2 <= 2 and removes the item at index instead. With no
     * ads, the first call already removes it.
     */
    fun setAdIntoPlaceholder(index: Int) {
        if (allAds.isNotEmpty() && allAds.size > lastUsedAdIndex + 1) {
            lastUsedAdIndex += 1
            momentList[index] = allAds[lastUsedAdIndex]
        } else if (allAds.size <= lastUsedAdIndex + 1) {
            momentList.removeAt(index)
        }
    }

    /**
     * Each section ad starts its own main-thread coroutine. Ads with a null or out-of-range index
     * are skipped. The item at that position is replaced by a copy carrying an AdInfo built from
     * the ad's link, images, button text and colour, and its non-null trackers.
     */
    fun setAdSectionIntoShortz(){
        if (allSectionAds.isEmpty()) return
        allSectionAds.forEach { item ->
            CoroutineScope(Dispatchers.Main).launch {
                val pos = item.index ?: return@launch
                if (pos >= momentList.size || pos < 0) return@launch
                val vodMoment = momentList[pos]
                val updatedAdInfo = AdInfo(
                    item.ad?.ctaLink,
                    item.ad?.medias?.brandLogoImage?.url,
                    item.ad?.medias?.bannerImage?.url,
                    null,
                    item.ad?.texts?.ctaButton?.value,
                    item.ad?.texts?.ctaButton?.bgColor,
                    item.ad?.trackers?.impression?.filterNotNull(),
                    item.ad?.trackers?.click?.filterNotNull(),
                )
                momentList[pos] = vodMoment.copy(
                    clickableAdInfo = updatedAdInfo
                )

            }
        }
    }


    /**
     * Runs on the caller's thread, unlike the swap in setMomentList. A null nextPageRef stops
     * checkHasBookmarkedShorts from loading more.
     */
    fun clearMomentList(){
        nextPageRef = null
        momentList.clear()
    }
}

/**
 * Placeholder moment with an empty id and description, false flags and null for every optional
 * field.
 */
internal fun createEmptyVodMoment(): VodMoment {
    // Its null iKey keeps key-based updates given a real key from matching this item. Its null
    // iInfo makes onClickLike and onClickBookmark do nothing for it.
    return VodMoment(
        id = "",
        type = null,
        description = "",
        user = null,
        mediaType = null,
        url = null,
        hasAdSection = false,
        isAdEligible = false,
        length = null,
        iKey = null,
        isTest = false,
        sourceInfo = null,
        thumbnail = null,
        iInfo = null,
        clickableAdInfo = null,
        firstFrame = null,
        titleTags = null,
        shortsExtras = null
    )
}
