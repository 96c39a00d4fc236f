package io.vole.sportz.presentation.momentfeed

import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.vod.VodMomentListResponse

suspend fun getAndSetVideoAdsJob(
    viewModel: MomentFeedViewModel,
    response: VodMomentListResponse,
    selectedTab: MomentFeedTabType
) {
    // When metadata or its placement count is missing, zero ad placements are requested.
    viewModel.getVideoAds(response.metadata?.adPlacementCount ?: 0, selectedTab)
}
