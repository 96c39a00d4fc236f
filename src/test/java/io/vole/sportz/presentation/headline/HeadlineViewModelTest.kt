/*
 * Builds a HeadlineViewModel on a StandInSession, together with the MainViewModel it takes, and
 * checks two outcomes. In one, a registered device votes in a poll and the reloaded poll shows the
 * answer and its percentages. In the other, a device that never registered loads the first page
 * and the view ends in the empty state. Each test polls with session.await until the state
 * changes.
 */
package io.vole.sportz.presentation.headline

import io.vole.sportz.MainViewModel
import io.vole.sportz.SportzApp
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.data.usecase.HeadlineUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.presentation.StandInSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A poll in the headlines against the stand-in backend: after a vote the poll comes back answered
 * with its results; a first load that fails shows the empty view.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlineViewModelTest {

    /**
     * The session's context must be a SportzApp, or this cast throws; the MainViewModel shares the
     * same interaction use case.
     */
    private fun headlineViewModel(session: StandInSession): HeadlineViewModel {
        val interactionUseCase = session.interactionUseCase
        val mainViewModel = MainViewModel(interactionUseCase,
            LiveScoreUseCase(session.otherService, session.service, session.splashUseCase, MatchSummaryMapperImpl()), session.prefManager)
        return HeadlineViewModel(HeadlineUseCase(session.service, session.splashUseCase), interactionUseCase,
            session.context as SportzApp, mainViewModel)
    }

    @Test
    fun pollVoteShowsTheResults() {
        val session = StandInSession()
        session.prefManager.setDeviceId("headline-vote-device")
        assertTrue(runBlocking {
            session.splashUseCase.register(hashMapOf("fcmToken" to "headline-test", "language" to "en",
                "deviceInfo" to hashMapOf("deviceId" to "headline-vote-device")))
        })
        val model = headlineViewModel(session)
        // Searches every loaded page, skipping null ones, for the first Vote-type headline whose
        // first poll is still unanswered.
        fun poll() = model.headlineDataState.flatMap { it?.results.orEmpty() }
            .firstOrNull { it.type.name == "Vote" && it.votes?.firstOrNull()?.answered == false }

        model.getHeadlines(1)
        session.await { model.headlineDataState.isNotEmpty() }
        val headline = poll()!!
        val vote = headline.votes!!.first()
        model.postVoteChoice(vote.id!!, vote.choices!!.first().id!!, headline._id)
        // The headline is found again by _id on every check because the view model replaces the
        // entry rather than changing it in place.
        session.await { model.headlineDataState.flatMap { it?.results.orEmpty() }.first { it._id == headline._id }.votes?.first()?.answered == true }

        val answered = model.headlineDataState.flatMap { it?.results.orEmpty() }.first { it._id == headline._id }.votes!!.first()
        assertEquals(true, answered.answered)
        assertEquals(true, answered.choices!!.first().userAnswer)
        // The choices' percentages, with null counted as 0, must add up to 100 within 0.5; with a
        // single vote that gives, for example, 100 for the chosen answer and 0 for the rest.
        assertEquals(100f, answered.choices!!.sumOf { (it.percentage ?: 0f).toDouble() }.toFloat(), 0.5f)
    }

    @Test
    fun aFailedFirstLoadShowsEmptyInPlaceOfTheSpinner() {
        // A device the server does not know: the headlines answer 401 and the token refresh fails too.
        val session = StandInSession()
        session.prefManager.setDeviceId("headline-unknown-device")
        val model = headlineViewModel(session)

        model.getHeadlines(1)
        // Any state other than Loading ends the wait, so the next line tells Empty apart from
        // other outcomes.
        session.await { model.dataState.value != DataState.Loading }

        assertEquals(DataState.Empty, model.dataState.value)
    }
}
