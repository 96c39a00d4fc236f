/*
 * Loads the landing feed through the view model's feed use case; callers need a coroutine.
 */
package io.vole.sportz.presentation.feed

suspend fun feedViewModelGetFeedLandingResult1(
    viewModel: FeedViewModel,
) = viewModel.feedUseCase.getFeedLanding()
