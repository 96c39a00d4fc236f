/*
 * Stores the given list under the currently selected tab in the map and copies its elements into
 * momentList, replacing what was there.
 */
package io.vole.sportz.presentation.momentfeed

import io.vole.sportz.domain.model.vod.VodMoment

suspend fun getMomentFeedUpdate(
    viewModel: MomentFeedViewModel,
    updatedList: ArrayList<VodMoment>,
) {
    viewModel.momentMap[viewModel.selectedTab.value.tab] = updatedList
    viewModel.momentList.clear()
    viewModel.momentList.addAll(updatedList)
}
