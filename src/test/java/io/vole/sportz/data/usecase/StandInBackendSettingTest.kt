/*
 * One test drives LiveScoreUseCase, FavoriteUseCase and LiveScoreSocketManager, all built from the
 * services and managers of a StandInSession registered under its own device id. It reads today's
 * matches and adds the first one as a favourite. It then expects that match's id to be the only
 * match favourite read back. Finally it connects the socket and polls until a live event arrives
 * or 20 seconds pass.
 */
package io.vole.sportz.data.usecase

import android.os.Looper
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.manager.LiveScoreSocketManager
import io.vole.sportz.presentation.StandInSession
import java.time.Duration
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's own clients, as ApiModule builds them, reach the stand-in backend through the hosts
 * file and trust store alone: today's matches, a favourite added and read back, a live event.
 */
@RunWith(RobolectricTestRunner::class)
class StandInBackendSettingTest {

    @Test
    fun todaysMatchesAFavouriteAndALiveEventComeFromTheStandIn() = runBlocking {
        val session = StandInSession().register("setting-test-device")
        val service = session.service
        val otherService = session.otherService
        val splashUseCase = session.splashUseCase

        val liveScoreUseCase = LiveScoreUseCase(otherService, service, splashUseCase, MatchSummaryMapperImpl())
        // The time argument is the current moment in whole seconds, as a string, sent with the
        // system zone id.
        val today = liveScoreUseCase.getAllMatch((System.currentTimeMillis() / 1000).toString(), ZoneId.systemDefault().id)
        val match = today!!.competitions.flatMap { it.matches }.first()

        val favorites = FavoriteUseCase(service, splashUseCase)
        favorites.addFavorite(match.opta_id, FavoriteType.match)
        assertEquals(listOf(match.opta_id), favorites.getAllFavorites(FavoriteType.match)!!.map { it.target?.id })

        val socket = LiveScoreSocketManager(session.tokenManager, liveScoreUseCase)
        socket.connectSocket(session.context)
        val deadline = System.currentTimeMillis() + 20_000
        // Each round advances the main looper by hand, since Robolectric runs posted main-thread
        // work only as its clock moves; the socket is disconnected before the assertion, so it is
        // closed even on a timeout.
        while (socket.liveEventState.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        socket.disconnectSocket()
        assertNotNull(socket.liveEventState.value)
    }
}
