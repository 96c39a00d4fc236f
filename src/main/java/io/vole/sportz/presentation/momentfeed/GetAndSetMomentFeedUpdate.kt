package io.vole.sportz.presentation.momentfeed

import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.domain.model.vod.VodMomentListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getAndSetMomentFeedUpdate(
    viewModel: MomentFeedViewModel,
    selectedTab: MomentFeedTabType,
    updatedList: ArrayList<VodMoment>,
    response: VodMomentListResponse
) {
    // The tab cache and the visible list must both end up holding updatedList's items.
    viewModel.momentMap[selectedTab] = updatedList
    viewModel.momentList.clear()
    viewModel.momentList.addAll(updatedList)
    val videoAdsJob = async(Dispatchers.IO) {
        getAndSetVideoAdsJob(viewModel, response, selectedTab)
    }
    // Ads must finish loading before placeholders are filled, so Success is published only after
    // the ad step completes.
    videoAdsJob.await()
    viewModel.setAdIntoCurrentMomentListPlaceholder()
    viewModel._momentDataState.value = DataState.Success
}
