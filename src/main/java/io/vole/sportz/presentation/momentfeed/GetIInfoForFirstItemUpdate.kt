/*
 * Swaps the first moment of a list for a copy carrying the given IInfo, then stores that same list
 * under the tab in the view model's map.
 */
package io.vole.sportz.presentation.momentfeed

import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.IInfo
import io.vole.sportz.domain.model.vod.VodMoment

suspend fun getIInfoForFirstItemUpdate(
    itemsList: ArrayList<VodMoment>,
    iInfo: IInfo?,
    viewModel : MomentFeedViewModel,
    selectedTab: MomentFeedTabType
) {
    // On an empty list nothing changes, including the map.
    if (itemsList.isNotEmpty()) {
        val firstItem =
            itemsList[0].copy(iInfo = iInfo)
        itemsList[0] = firstItem
        viewModel.momentMap[selectedTab] = itemsList
    }
}
