/*
 * Attaches an IInfo to the moment at one index, both in the view model's flat moment list and in
 * the selected tab's list in its map.
 */
package io.vole.sportz.presentation.momentfeed

import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.IInfo
import io.vole.sportz.domain.model.vod.VodMoment

suspend fun getIInfoUpdate(
    viewModel: MomentFeedViewModel,
    index: Int,
    iInfo: IInfo,
    selectedTab: MomentFeedTabType
): VodMoment? {
    // A null slot stays null, and the index must be valid for momentList or this lookup throws.
    var voleMoment = viewModel.momentList[index].takeIf {
        it != null
    }?.copy(iInfo = iInfo)
    viewModel.momentList[index] = voleMoment
    // Returns the moment previously stored at this index in the tab's list
    return viewModel.momentMap[selectedTab]?.let { list ->
        if (voleMoment != null) list.set(index, voleMoment) else list[index]
    }
}
