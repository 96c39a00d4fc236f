package io.vole.sportz.presentation.momentfeed

import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.vod.VodMomentListResponse

suspend fun getAndSetMomentFeedResult(
    viewModel: MomentFeedViewModel,
    selectedTab: MomentFeedTabType,
    id: String
): VodMomentListResponse? {

    // The page fetched depends on nextPageRef at the time of the call.
    return viewModel.vodUseCase.getMomentFeedWithSelectedTab(
        viewModel.nextPageRef ?: "",
        selectedTab,
        id
    )
}
