/*
 * Clears the view model's moment list, then publishes DataState.Empty as its moment data state.
 */
package io.vole.sportz.presentation.momentfeed

import io.vole.sportz.domain.enums.DataState

suspend fun getAndSetMomentFeedEmpty(viewModel: MomentFeedViewModel) {
    viewModel.momentList.clear()
    viewModel._momentDataState.value = DataState.Empty
}
