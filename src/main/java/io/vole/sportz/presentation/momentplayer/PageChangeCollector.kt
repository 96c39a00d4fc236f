/*
 * Handles each emitted pager page: signals the change, leaves the screen on the last page,
 * processes neighbouring moments, reports a view and ad impression for the landed moment, and
 * triggers a bookmark check near the list end. The caller-owned triggeredThreshold keeps that
 * check from repeating.
 */
package io.vole.sportz.presentation.momentplayer

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.model.vod.VodMoment
import kotlinx.coroutines.flow.FlowCollector

class PageChangeCollector(
    private val momentList: SnapshotStateList<VodMoment>,
    private val onShortChanges: () -> Unit,
    private val pagerState: PagerState,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val viewModel: MomentPlayerViewModel,
    private val triggeredThreshold: MutableState<Int?>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (momentList.isEmpty()) return
        onShortChanges()
        // On the final page, the shared comment counters reset and navigation goes up, but the
        // steps below still run for this emission.
        if (value == pagerState.pageCount - 1) {
            sharedViewModel.addCommentCount.value = 0
            sharedViewModel.deleteCommentCount.value = 0
            navController.navigateUp()
        }
        // For page 4, moments 6, 5 and then 3 are processed; page 0 skips the one behind.
        processMoment(value + 2, momentList, viewModel)
        processMoment(value + 1, momentList, viewModel)
        if (value != 0) processMoment(value - 1, momentList, viewModel)
        if (value < momentList.size) {
            momentList[value].iKey?.let { iKey ->
                if (iKey.isNotEmpty()) {
                    viewModel.getIInfo(iKey)
                    viewModel.sendShortsView(momentList[value].iKey!!)
                    momentList[value].clickableAdInfo?.impressionUrl?.let { ad ->
                        if (ad.isNotEmpty()) viewModel.sendImpressionOrClick(ad)
                    }
                }

            }
        }
        // Only fires once for each threshold position, ten moments before the end
        if (value == momentList.size - 10) {
            // With 30 moments, page 20 fires once and stores 20; if the list grows to 40, page 30
            // fires again.
            if (triggeredThreshold.value != (momentList.size - 10)) {
                viewModel.checkHasBookmarkedShorts()
                triggeredThreshold.value = (momentList.size - 10)
            }
        }
    }
}
