/*
 * Builds a FeedViewModel by hand from the ApiModule and UseCasesModule factories, pointed at
 * StandInBackend, and drives it directly without any screen. Each test first registers its own
 * device id through the splash use case, so every request afterwards carries that device's token.
 * Then it calls the view model's public actions and pumps the paused Robolectric main looper until
 * the observed state changes. The order in newViewModel matters: the backend is started and the
 * device id saved before register runs, and register must succeed before the view model is built.
 */
package io.vole.sportz.presentation.feed

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.test.core.app.ApplicationProvider
import io.vole.sportz.MainActivity
import io.vole.sportz.R
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.OtherAuthInterceptor
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.data.usecase.FeedUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.data.usecase.PredictionUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.di.ApiModule
import io.vole.sportz.di.UseCasesModule
import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.enums.FeedInsertType
import io.vole.sportz.domain.manager.FavoritesManager
import io.vole.sportz.domain.manager.LiveScoreSocketManager
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.presentation.util.ErrorUtils
import io.vole.sportz.standin.StandInBackend
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home feed against the stand-in backend: a refresh gives the rows once, and a second vote in
 * the feed's prediction answers with the "already answered" message.
 */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * One Retrofit service pair and one splash use case are shared by every use case, so all of
     * them use the single token saved by the register call below.
     */
    private fun newViewModel(deviceId: String): FeedViewModel {
        StandInBackend.start()
        MainActivity.appContext = context
        val prefManager = SharedPrefManager(context)
        prefManager.setDeviceId(deviceId)
        val tokenManager = TokenManager(prefManager)
        val gson = ApiModule.provideGsonConverterFactory()
        val userAgent = ApiModule.provideUserAgentInterceptor()
        val network = ApiModule.provideNetworkConnectionInterceptor(context, prefManager)
        val service = ApiModule.getApiService(gson, ApiModule.provideOkHttpClient(AuthInterceptor(tokenManager), userAgent, network))
        val otherService = ApiModule.getOtherApiService(gson, userAgent, OtherAuthInterceptor(tokenManager), network)
        val splashUseCase = UseCasesModule.provideSplashUseCases(service, tokenManager, prefManager)
        // register is a suspend call; runBlocking holds the test thread until it answers, and the
        // assertTrue stops the test here rather than letting later waits time out.
        val registered = runBlocking {
            splashUseCase.register(hashMapOf("fcmToken" to "feed-test", "language" to "en",
                "deviceInfo" to hashMapOf("deviceId" to deviceId)))
        }
        assertTrue(registered)
        return FeedViewModel(
            FeedUseCase(service, splashUseCase), PredictionUseCase(service, splashUseCase), FavoritesManager(),
            VodUseCase(service, otherService, splashUseCase),
            LiveScoreSocketManager(tokenManager, LiveScoreUseCase(otherService, service, splashUseCase, MatchSummaryMapperImpl())),
            InteractionUseCase(otherService, splashUseCase)
        )
    }

    /**
     * Polls for up to 20 s of wall-clock time. Each round runs 100 ms of main-looper work, then
     * sleeps 20 ms so background network threads can post their results. It returns silently on
     * timeout, and the caller's assertions then report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * The first prediction row whose items have loaded, or null while they are still loading; the
     * tests use it as the sign that the landing has filled.
     */
    private fun FeedViewModel.predictionInsert() =
        feedState.firstOrNull { it.value.feedInsertType == FeedInsertType.prediction && it.value.items != null }?.value

    @Test
    fun refreshShowsEachRowOnce() {
        val model = newViewModel("feed-refresh-device")
        model.getFeedLanding()
        idleUntil { model.predictionInsert() != null }
        val firstIds = model.feedState.map { it.value.id }

        model.getFeedLanding()
        // The prediction row from the first load is already present, so the wait also needs
        // isRefreshing to drop back to false to be sure the second load has finished.
        idleUntil { model.predictionInsert() != null && !model.isRefreshing.value }

        assertTrue(firstIds.isNotEmpty())
        // The same ids in the same order show that the refresh neither doubled nor dropped any
        // row.
        assertEquals(firstIds, model.feedState.map { it.value.id })
    }

    @Test
    fun secondPredictionVoteShowsAlreadyAnswered() {
        val model = newViewModel("feed-vote-device")
        val alerts = mutableListOf<Int?>()
        // Collects every alertState emission on the main dispatcher, so the list only grows while
        // idleUntil runs the looper.
        CoroutineScope(Dispatchers.Main).launch { model.alertState.collect { alerts.add(it) } }
        model.getFeedLanding()
        idleUntil { model.predictionInsert() != null }
        val insert = model.predictionInsert()!!
        @Suppress("UNCHECKED_CAST")
        val prediction = (insert.items as List<MutableState<Prediction>>)[0].value

        model.votePrediction(insert.id, prediction.matchId, ChoiceItem.home)
        // This is a reference check: it passes once the view model has replaced the first
        // prediction with a new object after the first vote.
        idleUntil { (insert.items as List<MutableState<Prediction>>)[0].value !== prediction }
        model.votePrediction(insert.id, prediction.matchId, ChoiceItem.home)
        idleUntil { alerts.isNotEmpty() }

        // Exactly one alert with the code 409 means the first vote raised none and only the repeat
        // was refused.
        assertEquals(listOf<Int?>(409), alerts)
        assertEquals(context.getString(R.string.already_answered), ErrorUtils.getErrorMessage(context, alerts[0]!!))
    }
}
