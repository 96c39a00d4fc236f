package io.vole.sportz.presentation.momentfeed

import io.vole.sportz.data.mapper.AdShortzMapperImpl
import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.domain.model.vod.MediaType
import io.vole.sportz.presentation.StandInSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Shortz feed's ad placeholders: each takes one of the server's video ads in turn; a
 * placeholder left without one is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class MomentFeedAdsTest {

    @Test
    fun placeholdersTakeTheServersAdsAndOneWithoutAnAdIsDropped() {
        val session = StandInSession().register("moment-feed-ads-device")
        val viewModel = MomentFeedViewModel(
            session.vodUseCase, AdUseCase(session.service, session.splashUseCase, AdShortzMapperImpl()), session.interactionUseCase
        )
        // The first page: two moments, the placeholder, two moments; a second placeholder is more
        // than the server has ads for.
        val page = runBlocking { session.vodUseCase.getMomentFeed("") }!!.items
        assertEquals(MediaType.adPlaceholder, page[2].mediaType)
        viewModel.momentList.addAll(page + page[2].copy(id = "slot-2"))

        runBlocking { viewModel.getVideoAds(2, viewModel.selectedTab.value.tab) }
        viewModel.setAdIntoCurrentMomentListPlaceholder()

        assertEquals(listOf("mo-1", "mo-2", "ad-1", "mo-3", "mo-4"), viewModel.momentList.map { it?.id })
        assertEquals(MediaType.ad, viewModel.momentList[2]!!.mediaType)
    }
}
