/*
 * Builds a LiveScoreViewModel for each test from a device registered through StandInSession,
 * wiring its use cases through UseCasesModule and AppModule, and then checks the view model's
 * state after calls such as getAllMatch, updateSearchQuery, connectSocket and getDataBySortType.
 * Every test polls through waitFor, which returns without error when time runs out, so a wait that
 * fails shows up as a failing assertion afterwards. loadToday is the usual first step: the tests
 * that follow it take their matches from allMatchState.
 */
package io.vole.sportz.presentation.livescore

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import io.vole.sportz.MainViewModel
import io.vole.sportz.SharedViewModel
import io.vole.sportz.SportzApp
import io.vole.sportz.data.mapper.AdShortzMapperImpl
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.di.AppModule
import io.vole.sportz.di.UseCasesModule
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.LiveMatchSortType
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.presentation.StandInSession
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * LiveScoreViewModel against the stand-in backend: today's matches grouped by league, search from
 * three characters, live events on a shown match, and the favourites view.
 */
@RunWith(RobolectricTestRunner::class)
class LiveScoreViewModelTest {

    /**
     * The registered session's context; setUp casts it to SportzApp, so it must be the test
     * application.
     */
    private lateinit var context: Context
    private lateinit var viewModel: LiveScoreViewModel

    /**
     * Runs before each test, so every test starts with a new session, registration and view model.
     */
    @Before
    fun setUp() {
        // A registered device, as the splash leaves it.
        val session = StandInSession().register("live-test-device")
        context = session.context
        val prefManager = session.prefManager
        val tokenManager = session.tokenManager
        val service = session.service
        val otherService = session.otherService
        val splash = session.splashUseCase
        // The same liveScoreUseCase instance goes to the socket manager, MainViewModel and the
        // view model, so loads and socket events share it.
        val liveScoreUseCase = UseCasesModule.provideLiveScoreUseCase(otherService, service, splash, MatchSummaryMapperImpl())
        val interaction = UseCasesModule.provideInteractionUseCase(otherService, splash)
        val user = UseCasesModule.provideUserUseCases(service, splash)
        val ad = UseCasesModule.provideAdUseCase(service, splash, AdShortzMapperImpl())
        viewModel = LiveScoreViewModel(
            liveScoreUseCase, AppModule.provideLiveScoreSocketManager(tokenManager, liveScoreUseCase),
            UseCasesModule.provideFavoriteUseCases(service, splash), prefManager, user, context as SportzApp, interaction,
            MainViewModel(interaction, liveScoreUseCase, prefManager), SharedViewModel(interaction, prefManager, user, ad), ad,
            UseCasesModule.provideFeedUseCase(service, splash, tokenManager)
        )
    }

    /**
     * Checks the condition before each round and stops quietly at the deadline, so callers must
     * assert afterwards. The deadline is in real time, and each round costs about 20 ms of sleep
     * plus the time needed to run the looper work.
     */
    private fun waitFor(millis: Long = 15_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The app's recomposer sends these; the view model's snapshotFlow needs them.
            Snapshot.sendApplyNotifications()
            // Moves Robolectric's main-looper clock 100 ms ahead and runs the tasks that become
            // due, such as posted state updates.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real-time pause gives work on background threads time to finish between rounds.
            Thread.sleep(20)
        }
    }

    /**
     * Takes a non-null favoriteMatchState as the sign that loading is done; the assertion fails
     * the test if the loaded list is empty.
     */
    private fun loadToday() {
        viewModel.getAllMatch(context)
        waitFor { viewModel.favoriteMatchState.value != null }
        assertTrue(viewModel.allMatchState.isNotEmpty())
    }

    @Test
    fun todaysMatchesAreGroupedByLeague() {
        viewModel.getAllMatch(context)
        waitFor { viewModel.dataState.value == DataState.Success }

        val leagues = viewModel.allMatchState.toList()
        // Exact lists, so both the order of the leagues and the order of matches within each
        // league are checked.
        assertEquals(listOf("Northern League", "Southern Cup"), leagues.map { it?.competitionName })
        assertEquals(listOf("mt-105", "mt-106"), leagues[0]?.matches?.map { it.opta_id })
        assertEquals(listOf("mt-203", "mt-204"), leagues[1]?.matches?.map { it.opta_id })
    }

    @Test
    fun searchStartsAtThreeCharacters() {
        // Two characters: the 2-second wait is expected to time out with nothing set, giving any
        // search a chance to start before the null checks.
        viewModel.updateSearchQuery("Ha")
        waitFor(2_000) { viewModel.searchResults.value != null }
        assertNull(viewModel.searchResults.value)
        assertFalse(viewModel.isSearchOverlayVisible.value)

        viewModel.updateSearchQuery("Har")
        waitFor { viewModel.isSearchOverlayVisible.value }
        assertNotNull(viewModel.searchResults.value)
        assertTrue(viewModel.isSearchOverlayVisible.value)
    }

    @Test
    fun liveEventSetsTheShownMatchsScoreAndMinute() {
        loadToday()
        // Throws NoSuchElementException, and so fails the test, if no loaded match is live.
        val live = viewModel.allMatchState.flatMap { it?.matches.orEmpty() }.first { it.isLive }
        val details = live.liveData.matchDetails
        val minute = details.matchTime
        val home = details.scores?.total?.home
        // What the screen shows is changed, so only an applied event can set it back.
        details.matchTime = -1
        details.scores?.total?.home = 99

        viewModel.connectSocket(context)
        waitFor { details.matchTime != -1 }

        // The minute may move forward but never back; the !! throws if the loaded minute was null.
        assertTrue(details.matchTime!! >= minute!!)
        // The home score must come back to the loaded value, not stay at the 99 written above.
        assertEquals(home, details.scores?.total?.home)
    }

    @Test
    fun liveEventReachesTheLiveMatchInKickOffOrder() {
        loadToday()
        // In kick-off order each match stands under its own copy of its league, and a later
        // match of the live match's league follows it.
        viewModel.getDataBySortType(LiveMatchSortType.Time, context)
        // Looked up after the re-sort, so the event has to reach the match object held in the new
        // order.
        val details = viewModel.allMatchState.flatMap { it?.matches.orEmpty() }.first { it.isLive }.liveData.matchDetails
        details.matchTime = -1

        viewModel.connectSocket(context)
        waitFor { details.matchTime != -1 }

        assertNotEquals(-1, details.matchTime)
    }

    @Test
    fun favouritesViewListsTheStarredMatchOnly() {
        loadToday()
        // The first match not yet starred, so the add request really changes it.
        val match = viewModel.allMatchState.flatMap { it?.matches.orEmpty() }.first { !it.isFavorite }
        viewModel.addMatchFavoriteRequest(FavoriteTarget(match.opta_id, FavoriteType.match, null, null))
        // Waits until the favourites state includes the match, which shows the request went
        // through.
        waitFor { viewModel.favoriteMatchState.value?.matches?.any { it.opta_id == match.opta_id } == true }

        viewModel.getDataBySortType(LiveMatchSortType.Favorite, context)

        // The flag on the same match object in allMatchState is checked, not on a copy.
        assertTrue(match.isFavorite)
        assertEquals(listOf(match.opta_id), viewModel.favoriteMatchState.value!!.matches!!.map { it.opta_id })
        // In the Favorite sort the favourites live in favoriteMatchState alone, and allMatchState
        // is emptied.
        assertTrue(viewModel.allMatchState.isEmpty())
    }
}
