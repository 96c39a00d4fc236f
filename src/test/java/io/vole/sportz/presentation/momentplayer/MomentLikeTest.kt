/*
 * Drives MomentPlayerViewModel directly, with no screen, using the clients of a freshly registered
 * StandInSession. The test loads one moment from the feed, fetches that moment's interaction info
 * into the view model, then taps like twice. After each tap it checks the view model's own isLiked
 * flag and like count. After the first tap it also waits for the server to report the like. The
 * moment list must be set before getIInfo is called, because the test reads that call's result
 * from momentList[0].iInfo.
 */
package io.vole.sportz.presentation.momentplayer

import io.vole.sportz.data.mapper.AdShortzMapperImpl
import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.presentation.StandInSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The like button of the moment player: a tap likes the moment and counts it at once and on the
 * server, a second tap takes the like back.
 */
@RunWith(RobolectricTestRunner::class)
class MomentLikeTest {

    @Test
    fun likeTogglesAndCounts() {
        val session = StandInSession().register("moment-like-device")
        val viewModel = MomentPlayerViewModel(
            session.interactionUseCase, AdUseCase(session.service, session.splashUseCase, AdShortzMapperImpl()), session.vodUseCase
        )
        val moments = runBlocking { session.vodUseCase.getMomentFeed("") }!!.items
        // Only the feed's first moment is handed in, at position 0, so momentList[0] is the moment
        // every later step likes.
        viewModel.setMomentList(moments.take(1), 0, null)
        session.await { viewModel.momentList.isNotEmpty() }
        val iKey = viewModel.momentList[0].iKey!!
        runBlocking { viewModel.getIInfo(iKey) }
        session.await { viewModel.momentList[0].iInfo != null }
        // A missing like count is treated as zero, so a null count must read 1 after the first
        // tap.
        val likes = viewModel.momentList[0].iInfo!!.stats!!.like ?: 0
        assertFalse(viewModel.momentList[0].iInfo!!.isLiked!!)

        viewModel.onClickLike(viewModel.momentList[0])
        session.await { viewModel.momentList[0].iInfo?.isLiked == true }
        assertEquals(likes + 1, viewModel.momentList[0].iInfo!!.stats!!.like)
        // The server's answer can arrive after the view model has updated, so the test polls
        // getIInfo until it reports the like.
        session.await { runBlocking { session.interactionUseCase.getIInfo(iKey) }?.isLiked == true }
        assertTrue(runBlocking { session.interactionUseCase.getIInfo(iKey) }!!.isLiked!!)

        // The second tap takes the like back, so the count returns to its starting value, for
        // example 0, then 1, then 0.
        viewModel.onClickLike(viewModel.momentList[0])
        session.await { viewModel.momentList[0].iInfo?.isLiked == false }
        assertEquals(likes, viewModel.momentList[0].iInfo!!.stats!!.like)
    }
}
