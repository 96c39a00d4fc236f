/*
 * Requests video ads for the tab, sized by the response's ad placement count, or zero when the
 * metadata or count is absent.
 */
package io.vole.sportz.presentation.momentfeed

import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.vod.VodMomentListResponse

suspend fun getMomentFeedWithSelectedTabVideoAdsJob(
    viewModel: MomentFeedViewModel,
    response: VodMomentListResponse,
    selectedTab: MomentFeedTabType
) {
    viewModel.getVideoAds(adAmount = response.metadata?.adPlacementCount ?: 0, type = selectedTab)
}
